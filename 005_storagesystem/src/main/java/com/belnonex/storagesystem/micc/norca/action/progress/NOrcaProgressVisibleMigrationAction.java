/*
 * Lists the progress of migrations. visibleMigration opens the SSH session from NOrcaBaseAction
 * and ends it in a finally block. visibleMigration0 fetches every TMigration and, when ODX
 * filtering is on, fetches the source volumes so ODX ones can be dropped. Each remaining migration
 * becomes a ProgressOfMigration with a converted status, error code, elapsed time, volume numbers
 * and a whole-number percentage. The list is sorted by migration ID.
 */
package com.belnonex.storagesystem.micc.norca.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.progress.ProgressVisibleMigrationAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfMigration;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrcaProgressVisibleMigrationAction extends NOrcaBaseAction implements ProgressVisibleMigrationAction {

	@Override
	public List<ProgressOfMigration> visibleMigration() throws ETLException {

		final MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();
			return visibleMigration0(NOrcaSshAccessorImpl.newInstance(miccSshAccessor));

		} finally {
			miccSshAccessor.end();
		}
	}

	private List<ProgressOfMigration> visibleMigration0(final NOrcaSshAccessor sshAccessor) throws ETLException {

		final boolean filterODXVolume = ETLProperty.getInstance().getExcludeODXVolume();

		final NOrcaVolumeConverter converter = new NOrcaVolumeConverter();

		final VolumeInfoAccessor volumeInfoAccessor = sshAccessor
				.getVolumeInfoAccessor();

		// get all migration volume
		final List<TMigration> tMigrationList = volumeInfoAccessor.getMigration();

		// create migration target volume each
		final Map<PositiveInt, TVolume> migrationTargetVolumes = new HashMap<PositiveInt, TVolume>();

		// Source volumes are fetched only when ODX filtering is on; otherwise the map stays empty
		// and no migration is skipped.
		if (filterODXVolume) {

			// create migration source volume no.
			final List<PositiveInt> souceVolumeNoList = new ArrayList<PositiveInt>();
			for (final TMigration tMigration : tMigrationList) {
				souceVolumeNoList.add(tMigration.getSourceVolumeNo());
			}

			// create migration volume info each
			final List<TVolume> tVolumes = volumeInfoAccessor.getVolumes(souceVolumeNoList);

			// Keyed by volume number so each migration finds its source volume by
			// getSourceVolumeNo.
			for (final TVolume tVolume : tVolumes) {
				migrationTargetVolumes.put(tVolume.getNumber(), tVolume);
			}
		}

		final List<ProgressOfMigration> ret = new ArrayList<ProgressOfMigration>();
		for (final TMigration tMigration : tMigrationList) {

			// filter
			final TVolume tVolume = migrationTargetVolumes.get(tMigration.getSourceVolumeNo());
			// A migration whose source volume was not returned by getVolumes gets null here and is
			// kept.
			if (filterODXVolume && tVolume != null && tVolume.isODX()) {
				continue;
			}

			// create result
			final ProgressOfMigration progress = new ProgressOfMigration();
			// Added before its fields are set; the list holds the same object, so the setters
			// below still show in the result.
			ret.add(progress);

			progress.setMigrationID(tMigration.getSessionId());
			progress.setMigrationStatus(converter.getMigrationStatus(tMigration.getMigrationStatus()));
			progress.setErrorCode(PositiveInt.valueOf(tMigration.getErrorCode()));
			progress.setElapseTime(tMigration.getElapseTime());

			progress.setMigrationVolumeNo(tMigration.getSourceVolumeNo());
			progress.setWorkVolume(tMigration.getWorkVolumeNo());
			// For example 250 completed of 1000 total blocks gives 25, stored as the string "25".
			progress.setProgress(PositiveInt.valueOf(
					toPercentage(tMigration.getCompletedBlockCount().longValue(), tMigration.getTotalBlockCount().longValue())).toString());
		}

		Collections.sort(ret, new ProgressOfMigrationComparator());
		return ret;
	}

	/**
	 * The product is taken in long before dividing, so completedBlockCount * 100 does not overflow
	 * for counts up to Long.MAX_VALUE / 100. A total of 0 gives 0 instead of dividing by zero.
	 * Division truncates, so 999 of 1000 gives 99.
	 */
	private int toPercentage(final long completedBlockCount, final long totalBlockCount) {
		int ret = 0;
		if (totalBlockCount != 0) {
			ret = (int) (completedBlockCount * 100 / totalBlockCount);
		}
		return ret;
	}

	/**
	 * Orders by migration ID ascending; a pair where either ID is null compares as equal.
	 */
	private static class ProgressOfMigrationComparator implements Comparator<ProgressOfMigration> {

		public ProgressOfMigrationComparator() {
		}

		@Override
		public int compare(final ProgressOfMigration o1, final ProgressOfMigration o2) {
			int compare = 0;
			if (o1.getMigrationID() != null && o2.getMigrationID() != null) {
				compare = o1.getMigrationID().compareTo(o2.getMigrationID());
			}
			return compare;
		}

	}
}
