package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPRemoteVisibleRaidAction;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleRaidAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfTPP;
import com.belnonex.storagesystem.micc.data.TPPRaid;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRaidGroupConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.raidgroup.FastRebuildConsist;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports the RAID groups of a T-Pool, either on this device or on a remote box reached through
 * it.
 */
public class NOrcaTPPVisibleRaidAction extends NOrcaBaseAction implements TPPVisibleRaidAction, TPPRemoteVisibleRaidAction {
	/** Parameter Name of the pool number */
	private static final String PARAM_POOL = "pool";

	/** Non blockade */
	private static final int NON_BLOCKADE = 0;

	/**
	 * Constructor.
	 * <p>
	 * Build T-Pool Raid info Action for N-Orca storage.
	 * </p>
	 */
	public NOrcaTPPVisibleRaidAction() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	public TPPRaid getRaid(PositiveInt tppNo) throws ETLException {
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
			return getRaid0(norcaAccessor, tppNo);
		} finally {
			accessor.end();
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public TPPRaid getRaid(String remoteBoxId, PositiveInt tppNo) throws ETLException {
		// Model support and box ID are checked before any SSH session is opened, so bad input
		// fails without connecting.
		requiredForRemoteCommand();
		validateBoxId(remoteBoxId);
		
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			// The firmware check runs on the local device, since the remote accessor is built on
			// top of the local session.
			checkFirmVersionForLocalDevice(accessor);
			NOrcaSshAccessor norcaAccessor = NOrcaRemoteSshAccessorImpl.newInstance(remoteBoxId, accessor);
			return getRaid0(norcaAccessor, tppNo);
		} finally {
			accessor.end();
		}
	}

	/**
	 * Return the RAID group information of the T-Pool.
	 * 
	 * @param norcaAccessor N-Orca SSH Accessor
	 * @param tppNo T-Pool number
	 * 
	 * @return RAID group information of the T-Pool.
	 * 
	 * @throws ETLException micc exception.
	 */
	private TPPRaid getRaid0(NOrcaSshAccessor norcaAccessor, PositiveInt tppNo) throws ETLException {
		// Errors are reported under the public name "getRaid", not "getRaid0".
		MethodName mn = new MethodName(this.getClass(), "getRaid");

		TPPRaid tppRaid = null;
		List<TPPRaid> tppRaids = new ArrayList<TPPRaid>();

		checkParameters(tppNo);

		ThinProInfoAccessor accessor = norcaAccessor.getThinProInfoAccessor();
		List<TThinProPoolDetail> thinProPoolList = getThinProPoolList(accessor, tppNo);

		// An unknown pool number yields an empty detail list. That becomes error CD_4108, naming
		// the "pool" parameter and the number given.
		if (thinProPoolList.isEmpty()) {
			throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4108, new Object[] {PARAM_POOL, tppNo});
		}

		// All RAID groups are fetched once and looked up per pool group, which avoids one query
		// per group.
		Map<PositiveInt, TRaidGroup> raidGroupMap = getRaidGroupMap(norcaAccessor.getRaidInfoAccessor());

		NOrcaRaidGroupConverter converter = new NOrcaRaidGroupConverter();

		for (TThinProPoolDetail poolDetail : thinProPoolList) {
			tppRaid = new TPPRaid();

			TThinProPool pool = poolDetail.getThinProPoolInfo();
			tppRaid.setTPPNo(pool.getThinProNo());
			tppRaid.setTPPName(pool.getThinProName());

			List<TThinProRaidGroup> thinProRaidGroupList = poolDetail.getRaidGroupList();
			// Sorts the returned list in place by RAID group number, so groups are added to the
			// result in ascending order.
			Collections.sort(thinProRaidGroupList, new TThinProRaidGroupComparator());

			for (TThinProRaidGroup thinProRaidGroup : thinProRaidGroupList) {
				RaidGroupOfTPP raidGroup = new RaidGroupOfTPP();

				raidGroup.setRaidGroupNo(thinProRaidGroup.getRgNo());
				raidGroup.setRaidGroupName(thinProRaidGroup.getRgName());
				raidGroup.setRaidLevel(thinProRaidGroup.getRaidLevel());

				TRaidGroup rg = raidGroupMap.get(thinProRaidGroup.getRgNo());
				// A pool group that is missing from the full RAID group list is treated as not
				// blockaded, with no blockage factor.
				int blockade = NON_BLOCKADE;
				PositiveInt blockageFactor = null;
				if (rg != null) {
					blockade = rg.getBlokade();
					blockageFactor = rg.getBlockageFactor();
				}
				raidGroup.setRaidGroupStatus(converter.getRAIDStatus(thinProRaidGroup.getRgStatus(), blockade, blockageFactor));

				raidGroup.setAssignedCM(thinProRaidGroup.getAssignedCM());
				raidGroup.setTotalCapacity(thinProRaidGroup.getTotalCapacity());

				raidGroup.setFastRecoveryStatus(converter.toFRStatus(thinProRaidGroup.getFastRecoveryStatus()));
				if (thinProRaidGroup.isValidFastRecoveryDisk()) {
					ItemID fr = new ItemID(thinProRaidGroup.getFastRecoveryDiskItemID());
					// DE number as two-digit uppercase hex, slot in decimal. For example, location
					// 10 and supplementary location 3 give "DE#0ASlot#3".
					String frDisk = String.format("DE#%02XSlot#%d", fr.getLocation(), fr.getSupplementaryLocation());
					raidGroup.setFastRecoveryDisk(frDisk);
				}

				FastRebuildConsist frc = new FastRebuildConsist(thinProRaidGroup.getRaidLevel());
				String frConsist = frc.buildFRConsistText(thinProRaidGroup.getFastRecoveryUnitCount(), thinProRaidGroup.getFastRecoveryHSCount(),
						thinProRaidGroup.getRAIDGroupDiskCount());
				raidGroup.setFastRecoveryConsist(frConsist);

				tppRaid.addRaidList(raidGroup);
			}

			tppRaids.add(tppRaid);
		}

		// Only the first pool's entry is returned. The list cannot be empty here because of the
		// CD_4108 check above.
		return tppRaids.get(0);
	}

	/**
	 * Return the detail list of the given T-Pool.
	 * 
	 * @param thinProInfoAccessor thin provisioning info accessor
	 * @param tppNo T-Pool number
	 * @return T-Pool detail list
	 * @throws ETLException micc exception.
	 */
	private List<TThinProPoolDetail> getThinProPoolList(ThinProInfoAccessor thinProInfoAccessor, PositiveInt tppNo) throws ETLException {
		TThinProPoolDetailInfo tppDetailInfo = thinProInfoAccessor.getThinProPool(tppNo);
		return tppDetailInfo.getThinProPoolDetailList();
	}

	/**
	 * Return all RAID groups keyed by RAID group number.
	 * 
	 * @param raidInfoAccessor RAID info accessor
	 * @return RAID groups keyed by RAID group number
	 * @throws ETLException micc exception.
	 */
	private Map<PositiveInt, TRaidGroup> getRaidGroupMap(RaidInfoAccessor raidInfoAccessor) throws ETLException {
		Map<PositiveInt, TRaidGroup> retval = new HashMap<PositiveInt, TRaidGroup>();
		for (TRaidGroup rg : raidInfoAccessor.getRaidGroups()) {
			retval.put(rg.getRgNo(), rg);
		}

		return retval;
	}

	/**
	 * Check the parameters of this class.
	 * 
	 * @param poolNo pool number
	 * 
	 * @throws ETLException if one of the given parameter is wrong.
	 */
	private void checkParameters(PositiveInt poolNo) throws ETLException {
		ParameterUtilities pu = ParameterUtilities.getInstance();
		pu.checkRequiredParam(PARAM_POOL, poolNo);
	}
	
	/**
	 * Check model.
	 * 
	 * @throws ETLException if model does not support this function.
	 */
	private void requiredForRemoteCommand() throws ETLException {
		// Remote queries are allowed only on models where isRECSupportModel() is true. Any other
		// model reports "Pool" as unsupported.
		if (!this.getDeviceInfo().getModel().isRECSupportModel()) {
			throw MsgCode2Exception.unsupportedType("Pool");
		}
	}
	
	/**
	 * Check firm version for local storage.
	 * @param accessor accessor
	 * @throws ETLException illegal status
	 */
	private void checkFirmVersionForLocalDevice(MiccSshAccessor accessor) throws ETLException {
		NOrcaSshAccessor norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
		// DLM support ver.
		if (!norcaSshAccessor.getSupportFlag().isDLMSupported()) {
			throw MsgCode2Exception.unsupportedFirmVersion(norcaSshAccessor.getDeviceInfo().getAddress());
		}
	}
	
	/**
	 * Check Box ID.
	 * 
	 * @param boxId boxID
	 * @throws ETLException illegal status
	 */
	private void validateBoxId(String boxId) throws ETLException {
		// check required parameter.
		if (boxId == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
		}
		
		// The format is checked only after the null check above, so a missing ID is reported as an
		// omitted parameter rather than a malformed one.
		ParameterUtilities pu = ParameterUtilities.getInstance();
		pu.checkBoxIdStringForNOrca("remoteboxid", boxId);
	}

	/**
	 * T-Pool Raid Group Comparator.
	 * 
	 */
	private static class TThinProRaidGroupComparator implements Comparator<TThinProRaidGroup> {

		/**
		 * Constructor.
		 * 
		 */
		public TThinProRaidGroupComparator() {
			super();
		}

		/**
		 * Compare by RAID group number.
		 */
		@Override
		public int compare(TThinProRaidGroup trg1, TThinProRaidGroup trg2) {
			// Orders by RAID group number alone. Groups with equal numbers compare as equal.
			return trg1.getRgNo().compareTo(trg2.getRgNo());
		}

	}

}
