/*
 * Reports format progress of flexible tier pools as a flat list with one entry per sub-pool, each
 * carrying its pool's number, name and status. Both visibleFormat variants reject Tucuxi devices,
 * open an SSH session, check that the firmware supports flexible tiering, and hand off to
 * visibleFormat0. visibleFormat0 reads progress for all pools or for the given ones, sorts pools
 * and sub-pools by number, and flattens them. The session is ended in finally on every path,
 * including failed checks.
 */
package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierFormatVisibleAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolProgress;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolProgress;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NOrcaTierFormatVisibleAction extends NOrcaBaseAction implements
                                              TierFormatVisibleAction {
	/**
	 * Parameter name used in validation errors for the pool list.
	 */
	private static final String PARAM_POOL = "pool";
	
	@Override
	public List<ProgressOfTierFormatLegacy> visibleFormat() throws ETLException {
		// Tucuxi devices are rejected before a session is opened.
		if (getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("Tier");
		}
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		try {
			sshAccessor.start();
			NOrcaSshAccessorImpl norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
			checkFirmVersionForLocalDevice(norcaSshAccessor);
			// null selects the read of all pools in visibleFormat0.
			return visibleFormat0(norcaSshAccessor, null);
		}finally{
			sshAccessor.end();
		}
	}
	
	@Override
	public List<ProgressOfTierFormatLegacy> visibleFormat(List<PositiveInt> pools)
			throws ETLException {
		// Same early rejection as the no-argument variant, made before the pool list is examined.
		if (getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("Tier");
		}
		MiccSshAccessor sshAccessor = getMiccSshAccessor();

		try{
			sshAccessor.start();

			NOrcaSshAccessorImpl norcaSshAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);

			checkFirmVersionForLocalDevice(norcaSshAccessor);
			// Pools are validated after the firmware check, so on unsupported firmware that error
			// is reported even for a bad pool list.
			checkParameters(pools);

			return visibleFormat0(norcaSshAccessor, pools);
		}finally{
			sshAccessor.end();
		}
	}
	
	private List<ProgressOfTierFormatLegacy> visibleFormat0(NOrcaSshAccessor norcaSshAccessor,
			List<PositiveInt> pools) throws ETLException{
		List<ProgressOfTierFormatLegacy> progressOfTierFormatLegacies
				= new ArrayList<ProgressOfTierFormatLegacy>();

		FlexibleTierInfoAccessor flexibleTierInfoAccessor
				= norcaSshAccessor.getFlexibleTierInfoAccessor();

		List<TFlexibleTierPoolProgress> flexibleTierPoolProgresses;
		// Only null means all pools; a non-null list, already validated on the public path,
		// restricts the read to those pool numbers.
		if(pools != null){
			flexibleTierPoolProgresses = flexibleTierInfoAccessor.getFlexibleTierPoolProgress(pools);
		}else{
			flexibleTierPoolProgresses = flexibleTierInfoAccessor.getFlexibleTierPoolProgress();
		}
		// Sorts the returned list in place by pool number, so the output follows ascending pool
		// order whatever order the device used.
		Collections.sort(flexibleTierPoolProgresses, new TFlexibleTierPoolProgressComparator());

		NOrcaTPPConverter norcaTPPConverter = new NOrcaTPPConverter();
		for(TFlexibleTierPoolProgress flexibleTierPoolProgress : flexibleTierPoolProgresses){
			TFlexibleTierPoolInfo flexibleTierPoolInfo = flexibleTierPoolProgress.getFlexibleTierPoolInfo();

			PositiveInt poolNo = flexibleTierPoolInfo.getPoolNo();
			String poolName = flexibleTierPoolInfo.getPoolName();
			// Status is converted once per pool and repeated on each of its sub-pool entries.
			String poolStatus = norcaTPPConverter.getTPPStatus(flexibleTierPoolInfo.getPoolStatus());

			@SuppressWarnings("unchecked") List<TFlexibleTierSubPoolProgress> flexibleTierSubPoolProgresses =
					flexibleTierPoolProgress.getFlexibleTierSubPoolProgressList();
			// Sub-pools are sorted by sub-pool number within each pool; a pool with no sub-pools
			// adds nothing to the result.
			Collections.sort(flexibleTierSubPoolProgresses, new TFlexibleTierSubPoolProgressComparator());

			for(TFlexibleTierSubPoolProgress flexibleTierSubPoolProgress : flexibleTierSubPoolProgresses){

				ProgressOfTierFormatLegacy progressOfTierFormatLegacy = new ProgressOfTierFormatLegacy();
				progressOfTierFormatLegacy.setPoolNo(poolNo);
				progressOfTierFormatLegacy.setPoolName(poolName);
				progressOfTierFormatLegacy.setPoolStatus(poolStatus);

				TFlexibleTierSubPoolInfo flexibleTierSubPoolInfo =
						flexibleTierSubPoolProgress.getFlexibleTierSubPoolInfo();
				progressOfTierFormatLegacy.setSubPoolNo(flexibleTierSubPoolInfo.getSubPoolNo());
				progressOfTierFormatLegacy.setSubPoolName(flexibleTierSubPoolInfo.getSubPoolName());
				progressOfTierFormatLegacy.setSubPoolStatus(norcaTPPConverter.getTPPStatus(flexibleTierSubPoolInfo.getSubPoolStatus()));

				// Each entry's progress comes from the sub-pool, not the pool.
				progressOfTierFormatLegacy.setProgress(flexibleTierSubPoolProgress.getFormatProgress());

				progressOfTierFormatLegacies.add(progressOfTierFormatLegacy);
			}
		}
		return progressOfTierFormatLegacies;
	}

	/**
	 * Rejects a missing list, null elements and repeated pool numbers, each reported under the
	 * name pool.
	 */
	private void checkParameters(List<PositiveInt> pools) throws ETLException {
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		parameterUtilities.checkRequiredParam(PARAM_POOL, pools);
		parameterUtilities.checkNoNullElements(PARAM_POOL, pools);
		parameterUtilities.checkDuplication(PARAM_POOL, pools);
	}
	
	/**
	 * Shared by both public variants; it throws the unsupported-firmware error naming the device
	 * address when flexible tiering is not supported.
	 */
	private void checkFirmVersionForLocalDevice(NOrcaSshAccessor norcaSshAccessor) throws ETLException{
		if (!norcaSshAccessor.getSupportFlag().isFlexibleTieringSupported()) {
			throw MsgCode2Exception.unsupportedFirmVersion(
					norcaSshAccessor.getDeviceInfo().getAddress());
		}
	}

	/**
	 * Orders pools by their pool number using PositiveInt's compareTo.
	 */
	private static class TFlexibleTierPoolProgressComparator implements
			Comparator<TFlexibleTierPoolProgress> {
		@Override
		public int compare(TFlexibleTierPoolProgress obj1,
				TFlexibleTierPoolProgress obj2) {
			TFlexibleTierPoolInfo flexibleTierPoolInfoObj1 =
					obj1.getFlexibleTierPoolInfo();
			TFlexibleTierPoolInfo flexibleTierPoolInfoObj2 =
					obj2.getFlexibleTierPoolInfo();

			return flexibleTierPoolInfoObj1.getPoolNo().compareTo(flexibleTierPoolInfoObj2.getPoolNo());
		}
	}
	
	/**
	 * Orders the sub-pools within one pool by sub-pool number in the same way.
	 */
	private static class TFlexibleTierSubPoolProgressComparator implements
			Comparator<TFlexibleTierSubPoolProgress> {
		@Override
		public int compare(TFlexibleTierSubPoolProgress obj1,
				TFlexibleTierSubPoolProgress obj2) {
			TFlexibleTierSubPoolInfo flexibleTierSubPoolInfoObj1 =
					obj1.getFlexibleTierSubPoolInfo();
			TFlexibleTierSubPoolInfo flexibleTierSubPoolInfoObj2 =
					obj2.getFlexibleTierSubPoolInfo();

			return flexibleTierSubPoolInfoObj1.getSubPoolNo().compareTo(flexibleTierSubPoolInfoObj2.getSubPoolNo());
		}
	}
}
