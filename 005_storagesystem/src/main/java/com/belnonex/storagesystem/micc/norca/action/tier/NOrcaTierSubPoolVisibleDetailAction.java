/*
 * Builds flat rows of tier sub-pool detail over one SSH session, with one row per RAID group in
 * each requested sub-pool. The public method rejects Tucuxi devices, starts the session, checks
 * the flexible-tiering support flag and validates the number list, in that order.
 * getTierSubPoolDetail0 then reads the sub-pool details and every RAID group. It indexes the
 * groups by number, sorts each sub-pool's groups by number and merges blockade data into each
 * row's status. The session is ended in a finally block whatever happens.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierSubPoolVisibleDetailAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRaidGroupConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.raidgroup.FastRebuildConsist;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TTierRaidGroup;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The action for getting visible detail set of Tier Sub Pool.
 * 
 */
public class NOrcaTierSubPoolVisibleDetailAction extends NOrcaBaseAction
		implements TierSubPoolVisibleDetailAction {

	/** Parameter-name for tier-SubPool No list. */
	private static final String PARAM_SUBPOOL = "subpool";

	/** Non blocked value. */
	private static final int NON_BLOCKADE = 0;

	/**
	 * Constructor.
	 */
	public NOrcaTierSubPoolVisibleDetailAction() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<TierSubPoolDetailLegacy> getTierSubPoolDetail(
			final List<PositiveInt> tierSubPoolNoList) throws ETLException {
		// This check runs before the session is started, so a Tucuxi device fails without any SSH
		// traffic.
		if (this.getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("Tier");
		}

		MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
		try {
			// start() sits inside the try, so end() runs even when start() or any later check
			// throws.
			sshAccessor.start();
			NOrcaSshAccessor norca = NOrcaSshAccessorImpl
					.newInstance(sshAccessor);

			// Ensure firm version is supported by this command.
			this.checkFirmVersionForLocalDevice(norca);

			// Parameters are validated only after the firmware check, so an unsupported firmware
			// is reported ahead of a bad number list.
			this.checkParameters(tierSubPoolNoList);

			return this.getTierSubPoolDetail0(norca, tierSubPoolNoList);
		} finally {
			sshAccessor.end();
		}
	}

	/**
	 * Obtain all tier subpool details.
	 * 
	 * @param norca
	 *            NOrca SSH layer
	 * @param tierSubPoolNoList
	 *            TierSubPool No list for specified.
	 * @return SubPool legacy list
	 * @throws ETLException
	 *             if some exception occurs
	 */
	private List<TierSubPoolDetailLegacy> getTierSubPoolDetail0(
			final NOrcaSshAccessor norca, final List<PositiveInt> tierSubPoolNoList)
			throws ETLException {
		List<TierSubPoolDetailLegacy> subPoolDetailLegacyList = new ArrayList<>();
		List<TFlexibleTierSubPoolDetail> fSubpoolDetailList =
				norca.getFlexibleTierInfoAccessor().getFlexibleTierSubPools(
						tierSubPoolNoList);
		// Every RAID group on the device is fetched, not only those in the requested sub-pools,
		// because blockade data is looked up from it per tier RAID group below.
		List<TRaidGroup> raidList = norca.getRaidInfoAccessor().getRaidGroups();

		Map<PositiveInt, TRaidGroup> raidMap =
				new HashMap<PositiveInt, TRaidGroup>();
		for (TRaidGroup raid : raidList) {
			// If two groups share a number, the one put last wins.
			raidMap.put(raid.getRgNo(), raid);
		}

		NOrcaRaidGroupConverter converter = new NOrcaRaidGroupConverter();

		for (TFlexibleTierSubPoolDetail fSubpoolDetail : fSubpoolDetailList) {
			PositiveInt subPoolNo =
					fSubpoolDetail.getFlexibleTierSubPool().getSubPoolNo();
			String subPoolName =
					fSubpoolDetail.getFlexibleTierSubPool().getSubPoolName();

			List<TTierRaidGroup> ftrgList = fSubpoolDetail.getRaidGroupList();
			// Sorts the detail object's own list in place, so a sub-pool's rows come out in
			// ascending RAID group number. Sub-pools keep the order the accessor returned.
			Collections.sort(ftrgList, new TTierRaidGroupComparator());

			// Each RAID group becomes its own row that repeats the sub-pool number and name. A
			// sub-pool with no RAID groups adds no rows at all.
			for (TTierRaidGroup ftrg : ftrgList) {
				TierSubPoolDetailLegacy subPoolDetailLegacy =
						new TierSubPoolDetailLegacy();

				subPoolDetailLegacy.setNo(subPoolNo);
				subPoolDetailLegacy.setName(subPoolName);

				// copy RaidGroup info
				subPoolDetailLegacy.setRaidGroupNo(ftrg.getRaidGroupNo());
				subPoolDetailLegacy.setRaidGroupName(ftrg.getRaidGroupName());
				subPoolDetailLegacy.setRaidGroupLevel(ftrg.getRaidLevel());
				// These defaults are passed to the converter when the RAID group list has no entry
				// for this number: blockade 0 and a null factor.
				int blokade = NON_BLOCKADE;
				PositiveInt blockageFactor = null;
				TRaidGroup raidGroup = raidMap.get(ftrg.getRaidGroupNo());
				if (raidGroup != null) {
					blokade = raidGroup.getBlokade();
					blockageFactor = raidGroup.getBlockageFactor();
				}
				subPoolDetailLegacy.setRaidGroupStatus(converter.getRAIDStatus(
						ftrg.getRaidStatus(), blokade, blockageFactor));

				subPoolDetailLegacy.setAssignedCM(ftrg.getAssignedCM());
				// set FastRebuild-related value
				subPoolDetailLegacy.setFastRecoveryStatus(converter
						.toFRStatus(ftrg.getFastRecoveryStatus()));
				// When the disk is not valid, the fast recovery disk is never set on the row.
				if (ftrg.isValidFastRecoveryDisk()) {
					ItemID ftrgItemID =
							new ItemID(ftrg.getFastRecoveryDiskItemID());
					// Location is printed as two-digit upper-case hex and the slot as decimal, so
					// location 10 and supplementary location 3 give "DE#0ASlot#3".
					subPoolDetailLegacy.setFastRecoveryDisk(String
							.format("DE#%02XSlot#%d",
									ftrgItemID.getLocation(),
									ftrgItemID.getSupplementaryLocation()));
				}
				// The consistency text depends on the RAID level together with the fast recovery
				// unit count, FastRecoveryHSCount and the RAID group disk count.
				subPoolDetailLegacy
						.setFastRecoveryConsist(new FastRebuildConsist(
								ftrg.getRaidLevel()).buildFRConsistText(
								ftrg.getFastRecoveryUnitCount(),
								ftrg.getFastRecoveryHSCount(),
								ftrg.getRAIDGroupDiskCount()));
				subPoolDetailLegacyList.add(subPoolDetailLegacy);
			}
		}
		return subPoolDetailLegacyList;
	}

	/**
	 * Check parameters.
	 * 
	 * @param tierSubPoolNoList
	 *            target tier subpool list.
	 * @throws ETLException
	 *             if parameters are invalid
	 */
	private void checkParameters(final List<PositiveInt> tierSubPoolNoList)
			throws ETLException {
		ParameterUtilities putil = ParameterUtilities.getInstance();

		// The checks run in order: required, then no null elements, then no duplicates. The first
		// failing check is the one reported.
		putil.checkRequiredParam(PARAM_SUBPOOL, tierSubPoolNoList);
		putil.checkNoNullElements(PARAM_SUBPOOL, tierSubPoolNoList);
		putil.checkDuplication(PARAM_SUBPOOL, tierSubPoolNoList);
	}

	/**
	 * Check firmware version if this action is referred against NOrca (Local).
	 * 
	 * @param norca
	 *            norca
	 * @throws ETLException
	 *             if firmware version is older.
	 */
	private void checkFirmVersionForLocalDevice(final NOrcaSshAccessor norca)
			throws ETLException {
		// Local connect.
		if (!norca.getSupportFlag().isFlexibleTieringSupported()) {
			// The exception carries the device address taken from the accessor.
			throw MsgCode2Exception.unsupportedFirmVersion(norca
					.getDeviceInfo().getAddress());
		}
	}

	/**
	 * Tier-RAID Group Comparator. compare by RaidGroupNo these class is used
	 * information sorting.
	 */
	private static class TTierRaidGroupComparator implements
			Comparator<TTierRaidGroup> {

		/**
		 * Constructor.
		 */
		public TTierRaidGroupComparator() {
		}

		/** {@inheritDoc} */
		@Override
		public int compare(final TTierRaidGroup ftrg1, final TTierRaidGroup ftrg2) {
			// Orders by RAID group number through PositiveInt.compareTo. A null number here would
			// throw during the sort.
			return ftrg1.getRaidGroupNo().compareTo(ftrg2.getRaidGroupNo());
		}
	}

}
