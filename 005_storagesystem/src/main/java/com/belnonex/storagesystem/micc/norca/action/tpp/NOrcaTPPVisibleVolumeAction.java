package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPRemoteVisibleVolumeAction;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleVolumeAction;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPVolume;
import com.belnonex.storagesystem.micc.data.VolumeOfTPP;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolumeComparator;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Visible T-Pool Volume action for N-Orca Storage
 * 
 */
public class NOrcaTPPVisibleVolumeAction extends NOrcaBaseAction implements TPPVisibleVolumeAction, TPPRemoteVisibleVolumeAction {
	/** Parameter Name of the pool number */
	private static final String PARAM_POOL = "pool";
	
	/**
	 * Constructor.
	 * <p>
	 * Get detailed TPP volume information For N-Orca Storage.
	 * </p>
	 */
	public NOrcaTPPVisibleVolumeAction() {
		// Stateless; each call opens and ends its own SSH session.
		super();
	}

	/** {@inheritDoc} */
	@Override
	public TPPVolume getVolume(PositiveInt tppNo) throws ETLException {
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
			return getVolume0(norcaAccessor, tppNo);
		} finally {
			accessor.end();
		}
	}

	/** {@inheritDoc} */
	@Override
	public TPPVolume getVolume(String remoteBoxId, PositiveInt tppNo) throws ETLException {
		// Model support and box ID are checked before the SSH session starts, so invalid requests
		// never connect.
		requiredForRemoteCommand();
		validateBoxId(remoteBoxId);
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			// DLM support is verified on the local device before the remote accessor is created on
			// its session.
			checkFirmVersionForLocalDevice(accessor);
			NOrcaSshAccessor norcaAccessor = NOrcaRemoteSshAccessorImpl.newInstance(remoteBoxId, accessor);
			return getVolume0(norcaAccessor, tppNo);
		} finally {
			accessor.end();
		}
	}
	
	/**
	 * Return detailed TPP Volume information.
	 * 
	 * @param norcaAccessor N-Orca SSH Accessor
	 * @param tppNo T-Pool number
	 * 
	 * @return detailed TPP Volume information.
	 * 
	 * @throws ETLException micc exception.
	 */
	private TPPVolume getVolume0(NOrcaSshAccessor norcaAccessor, PositiveInt tppNo) throws ETLException {
		// The property is read on every call, so a change takes effect on the next request.
		boolean excludeODXVolume = ETLProperty.getInstance().getExcludeODXVolume();
		
		// Errors are reported under the public name "getVolume".
		MethodName mn = new MethodName(this.getClass(), "getVolume");

		TPPVolume tppVolume = null;
		BigInteger sizeSum = BigInteger.valueOf(0);

		NOrcaTPPConverter converter = new NOrcaTPPConverter();
		NOrcaVolumeConverter volConv = new NOrcaVolumeConverter();
		checkParameters(tppNo);
		tppVolume = new TPPVolume();

		List<TDiskDetailInfo> allDisks = norcaAccessor.getMachineInfoAccessor().getAllDisksDetail();

		List<TVolume> volumeList = norcaAccessor.getVolumeInfoAccessor().getVolumesPool(tppNo);

		ThinProInfoAccessor thinProInfoAccessor = norcaAccessor.getThinProInfoAccessor();
		List<PositiveInt> poolNumList = new ArrayList<PositiveInt>();
		poolNumList.add(tppNo);
		// Only the requested pool number is queried. An empty result means the pool does not
		// exist.
		TThinProPoolDetailInfo tppDetailInfo = thinProInfoAccessor.getThinProPool(poolNumList);
		List<TThinProPoolDetail> thinProPoolList = tppDetailInfo.getThinProPoolDetailList();

		if (thinProPoolList.isEmpty()) {
			throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4108, new Object[] {PARAM_POOL, tppNo});
		}

		// Only the first pool detail is used. The emptiness check above guarantees it exists.
		TThinProPoolDetail poolDetail = thinProPoolList.get(0);
		TThinProPool pool = poolDetail.getThinProPoolInfo();

		BigInteger totalCapacity = pool.getTotalCapacity();
		BigInteger usedCapacity = pool.getUsedCapacity();
		// The warning level is always present and is used both as a percentage and for the warning
		// capacity below.
		PositiveInt warningLevel = PositiveInt.valueOf(pool.getWarningLevel());

		tppVolume.setTPPNo(pool.getThinProNo());
		tppVolume.setTPPName(pool.getThinProName());
		// Total pool capacity
		tppVolume.setAvailableCapacity(tppDetailInfo.getAvailableLogicalCapacity());

		// Used capacity
		tppVolume.setUsedCapacity(ETLUtilities.convLBA2MB(usedCapacity));

		// Pool threshold
		tppVolume.setWarningPercentage(warningLevel);
		// An attention level of 0 means no caution threshold is set. In that case the caution
		// percentage and caution capacity stay unset.
		int cautionPercentage = pool.getAttentionLevel();
		if (cautionPercentage != 0) {
			// set Caution Threshold
			tppVolume.setCautionPercentage(PositiveInt.valueOf(cautionPercentage));
			tppVolume.setCautionCapacity(ETLUtilities.convMegaBytesFromPercentage(totalCapacity, cautionPercentage));

		}
		// Unlike the caution threshold, the warning capacity is always set, even when the level is
		// 0.
		tppVolume.setWarningCapacity(ETLUtilities.convMegaBytesFromPercentage(totalCapacity, warningLevel.intValue()));

		// Pool threshold usage
		tppVolume.setCurrentPercentage(ETLUtilities.convPercentageAsPositiveInt(usedCapacity, totalCapacity));

		// Expansion disk type
		tppVolume.setExpansionDiskType(converter.getExpansionDiskType(pool.getDiskType()));
		// Expansion disk count
		tppVolume.setExpansionDiskCount(countDisks(poolDetail.getRaidGroupList(), allDisks));

		// Sorts the fetched list in place, so the listed volumes follow TVolumeComparator order.
		Collections.sort(volumeList, new TVolumeComparator());
		for (TVolume volume : volumeList) {
			// TPPV and RDBV volumes are skipped entirely. They are neither listed nor counted in
			// the logical capacity.
			if (volume.isTPPV()) {
				continue;
			}
			if (volume.isRDBV()) {
				continue;
			}

			VolumeOfTPP volumeData = new VolumeOfTPP();
			volumeData.setVolumeNo(volume.getNumber());
			volumeData.setVolumeName(volume.getName());
			volumeData.setVolumeStatus(volConv.getStatus(volume.getStatus()));
			// The type is set only for non-dummy TPVs. For every other volume it stays unset.
			if (volume.isTPV() && !volume.isDummy()) {
				volumeData.setVolumeType(VolumeType.TPV);
			}
			volumeData.setEncryption(converter.toEncryption(volume.getEncryption()));
			volumeData.setLogicalCapacity(ETLUtilities.convLBA2MB(volume.getSize()));
			// 0xFFFFFFFF means the used capacity is not available
			if (!volume.getTppvUsedCapacity().equals(BigInteger.valueOf(0xFFFFFFFFL))) {
				volumeData.setUsedCapacity(volume.getTppvUsedCapacity());
			}
			volumeData.setAlarmStatus(volConv.getVolumeAlarmStatus(volume.getTppvAlarm()));
			// The per-volume threshold is reported as the caution value.
			volumeData.setCaution(PositiveInt.valueOf(volume.getTppvThreshold()));

			// ODX
			volumeData.setODXFlag(volume.isODX());
			// Excluded ODX volumes are not listed, but still count toward the logical capacity.
			if (!excludeODXVolume || !volume.isODX()) {
				tppVolume.addVolumeList(volumeData);
			}

			// De-Dup Usage.
			volumeData.setDedupUsage(volConv.toDedupUsage(volume.getDummyVolume2()));
			// The sum stays in LBA units and is converted to MB once, after the loop.
			sizeSum = sizeSum.add(volume.getSize());
		}
		
		tppVolume.setLogicalCapacity(ETLUtilities.convLBA2MB(sizeSum));
		return tppVolume;
	}

	/**
	 * Check the parameters of this class.
	 * 
	 * @param poolNo the pool number.
	 * 
	 * @throws ETLException if one of the given parameter is wrong.
	 */
	private void checkParameters(PositiveInt poolNo) throws ETLException {
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		parameterUtilities.checkRequiredParam(PARAM_POOL, poolNo);
	}
	
	/**
	 * Check model.
	 * 
	 * @throws ETLException if model does not support this function.
	 */
	private void requiredForRemoteCommand() throws ETLException {
		if (!this.getDeviceInfo().getModel().isRECSupportModel()) {
			throw MsgCode2Exception.unsupportedType("Pool");
		}
	}
	
	/**
	 * Check firm version for local storage.
	 * @param accessor MiccSshAccessor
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
		
		ParameterUtilities pu = ParameterUtilities.getInstance();
		pu.checkBoxIdStringForNOrca("remoteboxid", boxId);
	}
	
	/**
	 * Return Expansion Disk Count.
	 * 
	 * @param raidGroupList RAID Group list on pool
	 * @param allDisks All Disk Detail Information.
	 * @return Expansion Disk Count
	 */
	private PositiveInt countDisks(List<TThinProRaidGroup> raidGroupList, List<TDiskDetailInfo> allDisks) {
		// Counts the disks of only the first RAID group in the list, because the loop breaks after
		// one pass. An empty list gives 0.
		int rc = 0;
		for (TThinProRaidGroup thinProRaidGroup : raidGroupList) {
			PositiveInt rgNo = thinProRaidGroup.getRgNo();
			// no filter.
			for (TDiskDetailInfo disk : allDisks) {
				// Every disk is compared with no type or status filter, so any disk whose RAID
				// group number matches is counted.
				if (rgNo.equals(disk.getRgNo())) {
					rc++;
				}
			}
			// only 1st RG.
			break;
		}
		return PositiveInt.valueOf(rc);
	}
}
