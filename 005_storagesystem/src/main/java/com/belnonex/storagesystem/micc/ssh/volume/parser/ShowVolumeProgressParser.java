/*
 * Builds one TVolemeProgress record per volume from the progress listing reply: a status line, a
 * record count, then one tab-separated row per volume. Each row starts with the volume number,
 * name and status. Five progress values follow as hex ints in fixed order, and a sixth may come
 * after them.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolemeProgress;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowVolumeProgressParser implements CLIParser<List<TVolemeProgress>> {
	@Override
	public List<TVolemeProgress> parse(ResponseData data) {
		ResponseDataReader reader = new ResponseDataReader(data.list());
		reader.readStatus();

		List<TVolemeProgress> list = new ArrayList<>();
		final int count = reader.readCount();
		for (int i = 0; i < count; i++) {
			TVolemeProgress tVolumeProgress = new TVolemeProgress();
			list.add(tVolumeProgress);
			// Each progressData read moves one column to the right, so the setter order below
			// mirrors the column order.
			TsvData progressData = reader.readTsvData();

			// Volume No
			tVolumeProgress.setVolumeNo(progressData.readHexInt());

			// volumeName
			tVolumeProgress.setVolumeName(progressData.readString());

			// volume Status
			tVolumeProgress.setVolumeStatus(progressData.readHexInt());

			// format Progress
			tVolumeProgress.setFormatProgress(progressData.readHexInt());

			// migration Progress
			tVolumeProgress.setMigrationProgress(progressData.readHexInt());

			// encryption Progress
			tVolumeProgress.setEncryptionProgress(progressData.readHexInt());

			// decryption Progress
			tVolumeProgress.setDecryptionProgress(progressData.readHexInt());

			// tpv Balancing Progress
			tVolumeProgress.setTpvBalancingProgress(progressData.readHexInt());

			// Zero-reclamation progress is the only optional column. A row that ends after the TPV
			// balancing value leaves it unset on the record, so rows with and without it both
			// parse.
			if (!progressData.isEOL()) {
				// ZeroReclamation Progress
				tVolumeProgress.setZeoReclamationProgress(progressData.readHexInt());
			}
		}
		return list;
	}
}
