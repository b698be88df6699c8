/*
 * Lists format progress for volumes. visibleFormat opens the SSH session and ends it in a finally
 * block. visibleFormat0 fetches every volume and every progress record, narrows the volumes to the
 * requested IDs with filter and drops volumes rejected by isTargetType. It builds a
 * ProgressOfFormat for each remaining volume that passes the QF-bit or isExecFormatOnly test. The
 * percentage string comes from toFormatProgressString and the type label from getVolumeTypeString,
 * and the list is sorted by volume number before it is returned.
 */
package com.belnonex.storagesystem.micc.norca.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.progress.IProgressVisibleFormatAction;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfFormat;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolemeProgress;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.nim.BitParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrcaProgressVisibleFormatAction extends NOrcaBaseAction implements
		IProgressVisibleFormatAction {

	/**
	 * Raw TVolume type codes accepted by isTargetType; any other code is excluded from the result.
	 */
	private static final int VOLUME_TYPE_OLU = 1;

	private static final int VOLUME_TYPE_SDV = 4;

	private static final int VOLUME_TYPE_SDPV = 7;

	private static final int VOLUME_TYPE_MVV = 3;

	private static final int VOLUME_TYPE_WSV = 13;

	/**
	 * Bit positions in the volume status read through BitParser: the QF bit decides inclusion, and
	 * both bits decide the percentage string.
	 */
	private static final int LU_STATUS_FORMAT_BIT = 14;

	private static final int LU_STATUS_QF_BIT = 8;

	/**
	 * Percentage strings returned by toFormatProgressString when no numeric progress is reported.
	 */
	private static final String PERCENTAGE_COMPLETE = "100";

	private static final String PERCENTAGE_YET = "-";

	@Override
	public List<ProgressOfFormat> visibleFormat(
			final List<PositiveInt> volumeIds, final boolean isExecFormatOnly)
			throws ETLException {

		final MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();
			return visibleFormat0(
					NOrcaSshAccessorImpl.newInstance(miccSshAccessor),
					volumeIds, isExecFormatOnly);

		} finally {
			miccSshAccessor.end();
		}
	}

	private List<ProgressOfFormat> visibleFormat0(
			final NOrcaSshAccessor sshAccessor,
			final List<PositiveInt> volumeIds, final boolean isExecFormatOnly)
			throws ETLException {

		// Read once per call; when true, isTargetType skips every volume whose isODX is true.
		final boolean filterODXVolume = ETLProperty.getInstance()
				.getExcludeODXVolume();

		final NOrcaVolumeConverter converter = new NOrcaVolumeConverter();

		final VolumeInfoAccessor volumeInfoAccessor = sshAccessor
				.getVolumeInfoAccessor();

		// all
		final List<TVolume> all = volumeInfoAccessor.getAllVolumes();

		// progress
		final Map<PositiveInt, TVolemeProgress> volumeProgressMap = this
				.getVolumeProgressMap(volumeInfoAccessor);

		// target detect
		final List<TVolume> detectedVolumes = this.filter(all, volumeIds);

		final List<ProgressOfFormat> ret = new ArrayList<ProgressOfFormat>();
		for (final TVolume tVolume : detectedVolumes) {

			// filter
			if (!isTargetType(tVolume, filterODXVolume)) {
				continue;
			}

			final PositiveInt no = tVolume.getNumber();

			final TVolemeProgress volemeProgress;
			if (volumeProgressMap.containsKey(no)) {
				volemeProgress = volumeProgressMap.get(no);

			} else {
				volemeProgress = new TVolemeProgress();
			}

			// One parser over the raw status serves both the inclusion test and the percentage
			// string.
			final BitParser bitParser = new BitParser(tVolume.getStatus());

			// When isExecFormatOnly is true every target volume is listed; when false only volumes
			// with the QF bit set are listed.
			if (isExecFormatOnly || bitParser.isTrue(LU_STATUS_QF_BIT)) {
				final ProgressOfFormat progressOfFormat = new ProgressOfFormat();
				progressOfFormat.setNo(no);
				progressOfFormat.setName(tVolume.getName());
				progressOfFormat.setType(this.getVolumeTypeString(converter
						.getVolumeType(tVolume.getType())));
				progressOfFormat.setStatus(converter.getStatus(tVolume
						.getStatus()));

				progressOfFormat.setPercentage(toFormatProgressString(
						bitParser, volemeProgress.getFormatProgress()));

				ret.add(progressOfFormat);
			}
		}

		// Sorted by volume number, so the result order does not depend on the order of volumeIds
		// or of the fetched list.
		Collections.sort(ret, new ProgressOfFormatComparator());
		return ret;
	}

	/**
	 * Builds a map of volume number to volume from List<TVolume><br>
	 *
	 * @param volumes
	 * @return map of volume number to volume
	 */
	private Map<PositiveInt, TVolume> toAllVolumeMap(final List<TVolume> volumes) {
		// If two volumes share a number, the later one in the list replaces the earlier one in the
		// map.
		final Map<PositiveInt, TVolume> ret = new HashMap<PositiveInt, TVolume>();
		for (final TVolume tVolume : volumes) {
			ret.put(tVolume.getNumber(), tVolume);
		}

		return ret;
	}

	/**
	 * Get Volume Progress
	 * This method gets the volume's progress from volumeInfoAccesser
	 *
	 * @param volumeInfoAccessor
	 *            is the VolumeInfoAccessor which retrieves volume information
	 * @return map of Volume ID and its respective Volume Progress
	 * @throw ETLException
	 */
	private Map<PositiveInt, TVolemeProgress> getVolumeProgressMap(
			final VolumeInfoAccessor volumeInfoAccessor) throws ETLException {
		final List<TVolemeProgress> volumeProgressList = volumeInfoAccessor
				.getVolumeProgress();
		final Map<PositiveInt, TVolemeProgress> ret = new HashMap<PositiveInt, TVolemeProgress>();

		// The same rule applies here: a later progress record for a volume number replaces an
		// earlier one.
		for (final TVolemeProgress tVolemeProgress : volumeProgressList) {
			ret.put(tVolemeProgress.getVolumeNo(), tVolemeProgress);
		}

		return ret;
	}

	/**
	 * Narrows List<TVolume> to the given volume numbers, without duplicates<br>
	 *
	 * @param volumes
	 * @param volumeIds
	 * @return the matching volumes, or all volumes if volumeIds is null
	 */
	private List<TVolume> filter(final List<TVolume> volumes,
			final List<PositiveInt> volumeIds) {
		if (volumeIds == null) {
			return volumes;
		}

		final Map<PositiveInt, TVolume> allVolumeMap = this
				.toAllVolumeMap(volumes);
		final List<TVolume> ret = new ArrayList<TVolume>();

		for (final PositiveInt positiveInt : volumeIds) {

			if (positiveInt == null) {
				continue;
			}

			final TVolume tVolume = allVolumeMap.get(positiveInt);
			if (tVolume == null) {
				continue;
			}

			// Skips repeats, so listing the same ID twice yields one entry; contains relies on
			// TVolume's equals.
			if (!ret.contains(tVolume)) {
				ret.add(tVolume);
			}
		}

		return ret;
	}

	private boolean isTargetType(final TVolume tVolume,
			final boolean isFilterODXVolume) {
		if (isFilterODXVolume && tVolume.isODX()) {
			return false;
		}

		// Only the five type codes above return true; every other code returns false.
		final int type = tVolume.getType();
		if (type == VOLUME_TYPE_OLU || type == VOLUME_TYPE_SDV
                || type == VOLUME_TYPE_SDPV || type == VOLUME_TYPE_MVV
                || type == VOLUME_TYPE_WSV) {
			return true;
		} else {
			if (tVolume.isDummy()) {
				return false;
			} else {
				return false;
			}
		}
	}

	/**
	 * With the QF bit set and progress 42 the result is "42"; with the QF bit set but null
	 * progress it falls through to "100". With QF clear and the format bit set it is "-", and with
	 * neither bit set it is "100". QF is tested first, so the format bit only matters when QF is
	 * clear.
	 */
	private String toFormatProgressString(final BitParser bitParser,
			final PositiveInt percentage) {

		if (bitParser.isTrue(LU_STATUS_QF_BIT)) {
			if (percentage != null) {
				return percentage.toString();
			}

		} else if (bitParser.isTrue(LU_STATUS_FORMAT_BIT)) {
			return PERCENTAGE_YET;
		}

		return PERCENTAGE_COMPLETE;
	}

	/**
	 * Maps the converted VolumeType to its display label; any value outside the five listed,
	 * including null, gives "Unknown".
	 */
	private String getVolumeTypeString(final VolumeType volumeType) {
		if (VolumeType.OPEN.equals(volumeType)) {
            return "Open";

        }
		if (VolumeType.SDV.equals(volumeType)) {
            return "SDV";

        }
		if (VolumeType.SDPV.equals(volumeType)) {
            return "SDPV";

        }
		if (VolumeType.MVV.equals(volumeType)) {
            return "MVV";

        }
		if (VolumeType.WSV.equals(volumeType)) {
            return "WSV";

        }
		return "Unknown";

	}

	/**
	 * Orders by volume number ascending; a pair where either number is null compares as equal.
	 */
	private static class ProgressOfFormatComparator implements
			Comparator<ProgressOfFormat> {

		public ProgressOfFormatComparator() {
		}

		@Override
		public int compare(final ProgressOfFormat o1, final ProgressOfFormat o2) {
			int compare = 0;
			if (o1.getNo() != null && o2.getNo() != null) {
				compare = o1.getNo().compareTo(o2.getNo());
			}
			return compare;
		}

	}
}
