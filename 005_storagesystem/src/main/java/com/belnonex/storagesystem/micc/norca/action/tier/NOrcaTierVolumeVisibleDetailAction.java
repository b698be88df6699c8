package com.belnonex.storagesystem.micc.norca.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tier.TierVolumeVisibleDetailAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeLegacy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierVolumeDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TRaidGroupOfFTV;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The action for getting visible detail set of Tier-Volume.
 * 
 */
public class NOrcaTierVolumeVisibleDetailAction extends NOrcaBaseAction
		implements TierVolumeVisibleDetailAction {

	/** Parameter-name for volume No list. */
	private static final String PARAM_VOLUME = "volume";

	/**
	 * Constructor.
	 */
	public NOrcaTierVolumeVisibleDetailAction() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<TierVolumeDetailLegacy> getTierVolume() throws ETLException {
		// Tucuxi devices are rejected here, before any SSH session is opened.
		if (this.getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("Tier");
		}

		MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
		try {
			sshAccessor.start();
			NOrcaSshAccessor norca = NOrcaSshAccessorImpl
					.newInstance(sshAccessor);

			// Ensure firm version is supported by this command.
			this.checkFirmVersionForLocalDevice(norca);

			// A null list means every flexible tier volume. Parameter checks are skipped because
			// no list was supplied.
			return this.getTierVolume0(norca, null);
		} finally {
			sshAccessor.end();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<TierVolumeDetailLegacy> getTierVolume(
			final List<PositiveInt> volumeNoList) throws ETLException {
		if (this.getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("Tier");
		}

		MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
		try {
			sshAccessor.start();
			NOrcaSshAccessor norca = NOrcaSshAccessorImpl
					.newInstance(sshAccessor);

			// Ensure firm version is supported by this command.
			this.checkFirmVersionForLocalDevice(norca);

			// Runs after the firmware check. A missing list, null elements or repeated numbers are
			// rejected before any volume query is sent.
			this.checkParameters(volumeNoList);

			return this.getTierVolume0(norca, volumeNoList);
		} finally {
			sshAccessor.end();
		}
	}

	/**
	 * Obtain all tier Volume details.
	 * 
	 * @param norca
	 *            NOrca SSH layer
	 * @param volumeNoList
	 *            Volume No list for specified. (can be null)
	 * @return volume detail legacy list
	 * @throws ETLException
	 *             if some exception occurs
	 */
	private List<TierVolumeDetailLegacy> getTierVolume0(
			final NOrcaSshAccessor norca, final List<PositiveInt> volumeNoList)
			throws ETLException {
		// The property is read on each call, so a change applies to the next request.
		boolean excludeODX = ETLProperty.getInstance().getExcludeODXVolume();

		List<TierVolumeDetailLegacy> volumeDetailLegacyList = new ArrayList<>();
		List<TVolume> fvolumeList =
				norca.getVolumeInfoAccessor().getAllFlexibleTierVolumes();

		// Tier volume is not exist.
		if (fvolumeList.isEmpty()) {
			// Returns an empty list before the RAID group and detail queries, even when specific
			// volume numbers were requested.
			return volumeDetailLegacyList;
		}

		final List<PositiveInt> targetVolumeList;
		// Without a list, the targets are all flexible tier volumes, in the accessor's order.
		if (volumeNoList == null) {
			// create all volume number list
			targetVolumeList = new ArrayList<>();
			for (TVolume volume : fvolumeList) {
				targetVolumeList.add(volume.getNumber());
			}
		} else {
			targetVolumeList = volumeNoList;
		}
		// Built from the full flexible tier volume list, so a detail row can only be matched to a
		// volume in that list.
		Map<PositiveInt, TVolume> volumeMap = this.createVolumeMap(fvolumeList);

		Map<PositiveInt, TRaidGroup> raidMap =
				norca.getRaidInfoAccessor().getRaidGroupsMap();

		// get Flexible Tier Volume Detail Info
		List<TFlexibleTierVolumeDetail> fVolumeDetailList =
				norca.getFlexibleTierInfoAccessor()
						.getFlexibleTierVolumeDetail(targetVolumeList);

		NOrcaVolumeConverter converter = new NOrcaVolumeConverter();

		for (TFlexibleTierVolumeDetail volumeDetail : fVolumeDetailList) {
			TVolume volume = volumeMap.get(volumeDetail.getFtvNo());
			// check ODX Flag
			if (excludeODX && volume.isODX()) {
				// ODX volumes are dropped when the property is set, even when they were requested
				// by number.
				continue;
			}

			// First, set Tier Volume info.
			TierVolumeLegacy volumeLegacy = new TierVolumeLegacy();

			volumeLegacy.setVolumeNo(volumeDetail.getFtvNo());
			volumeLegacy.setVolumeName(volumeDetail.getFtvName());
			volumeLegacy.setVolumeStatus(converter.getStatus(volume.getStatus()));
			// The volume size is held in LBAs and is converted to MB here.
			volumeLegacy.setVolumeCapacity(ETLUtilities.convLBA2MB(volume
					.getSize()));
			// Used capacity stays unset when the volume flags it as invalid; subpool priority
			// below follows the same rule.
			if (!volume.isInvalidTppvUsedCapacity()) {
				volumeLegacy.setVolumeUsedCapacity(volume.getTppvUsedCapacity());
			}
			volumeLegacy.setVolumeAlarm(converter.getVolumeAlarmStatus(volume
					.getTppvAlarm()));
			volumeLegacy.setCaution(PositiveInt.valueOf(volume
					.getTppvThreshold()));
			if (!volume.isInvalidTierSubPoolPriority()) {
				volumeLegacy.setTierSubPoolPriority(volume
						.getTierSubPoolPriority());
			}
			volumeLegacy.setPoolNo(volume.getFtrpNo());
			volumeLegacy.setPoolName(volume.getFtrpName());
			volumeLegacy.setODXFlag(volume.isODX());

			List<TRaidGroupOfFTV> fraidList = volumeDetail.getRaidList();
			// Sorts the accessor's list in place, so rows within one volume come out in ascending
			// RAID group number.
			Collections.sort(fraidList, new TRaidGroupOfFTVComparator());

			// One row per RAID group. A volume with no RAID groups adds no rows, so its volume
			// info is not returned.
			for (TRaidGroupOfFTV raid : fraidList) {
				TierVolumeDetailLegacy detailLegacy =
						new TierVolumeDetailLegacy();
				// All rows of one volume share this same TierVolumeLegacy instance, so changing it
				// through one row changes every row of that volume.
				detailLegacy.setTierVolumeLegacy(volumeLegacy);

				detailLegacy.setRaidGroupNo(raid.getRaidGroupNo());
				TRaidGroup rg = raidMap.get(raid.getRaidGroupNo());
				detailLegacy.setRaidGroupName(rg.getRgName());

				// Per-group used capacity stays unset when it is flagged invalid.
				if (!raid.isInvalidUsedCapacity()) {
					detailLegacy.setUsedCapacity(raid.getUsedCapacity());
				}

				volumeDetailLegacyList.add(detailLegacy);
			}
		}
		return volumeDetailLegacyList;
	}

	/**
	 * create volume map. (from volumeNo to volume)
	 * 
	 * @param fvolumeList
	 *            volume list
	 * @return volume map.
	 */
	private Map<PositiveInt, TVolume> createVolumeMap(
			final List<TVolume> fvolumeList) {
		// If a volume number appears twice, the later volume replaces the earlier one.
		Map<PositiveInt, TVolume> volumeMap =
				new HashMap<PositiveInt, TVolume>();
		for (TVolume volume : fvolumeList) {
			volumeMap.put(volume.getNumber(), volume);
		}
		return volumeMap;
	}

	/**
	 * Check parameters.
	 * 
	 * @param volumeNoList
	 *            target tier volume No list.
	 * @throws ETLException
	 *             if parameters are invalid
	 */
	private void checkParameters(final List<PositiveInt> volumeNoList)
			throws ETLException {
		ParameterUtilities putil = ParameterUtilities.getInstance();

		putil.checkRequiredParam(PARAM_VOLUME, volumeNoList);
		putil.checkNoNullElements(PARAM_VOLUME, volumeNoList);
		putil.checkDuplication(PARAM_VOLUME, volumeNoList);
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
			throw MsgCode2Exception.unsupportedFirmVersion(norca
					.getDeviceInfo().getAddress());
		}
	}

	/**
	 * [Volume-RaidGroup] Comparator compare by raidGroupNo <br>
	 * this class is used information sorting.
	 */
	private static class TRaidGroupOfFTVComparator implements
			Comparator<TRaidGroupOfFTV> {

		/** Constructor. */
		public TRaidGroupOfFTVComparator() {
		}

		/**
		 * compare.
		 * 
		 * @param raid1
		 *            first element
		 * @param raid2
		 *            second element
		 * @return compare value.
		 */
		@Override
		public int compare(final TRaidGroupOfFTV raid1,
				final TRaidGroupOfFTV raid2) {
			// Sorts in ascending order. Both RAID group numbers must be non-null.
			return raid1.getRaidGroupNo().compareTo(raid2.getRaidGroupNo());
		}
	}
}
