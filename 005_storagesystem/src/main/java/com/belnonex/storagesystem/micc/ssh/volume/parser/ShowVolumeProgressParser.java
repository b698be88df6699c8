package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolemeProgress;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses per-volume progress: one TSV line per volume, with fields read in column order.
 */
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
			TsvData data1 = reader.readTsvData();

			// Volume No
			tVolumeProgress.setVolumeNo(data1.readHexInt());

			// volumeName
			tVolumeProgress.setVolumeName(data1.readString());

			// volume Status
			tVolumeProgress.setVolumeStatus(data1.readHexInt());

			// format Progress
			tVolumeProgress.setFormatProgress(data1.readHexInt());

			// migration Progress
			tVolumeProgress.setMigrationProgress(data1.readHexInt());

			// encryption Progress
			tVolumeProgress.setEncryptionProgress(data1.readHexInt());

			// decryption Progress
			tVolumeProgress.setDecryptionProgress(data1.readHexInt());

			// tpv Balancing Progress
			tVolumeProgress.setTpvBalancingProgress(data1.readHexInt());

			// The zero-reclamation column is optional. Lines that end after tpv balancing leave
			// that field unset instead of failing the read.
			if (!data1.isEOL()) {
				// ZeroReclamation Progress
				tVolumeProgress.setZeoReclamationProgress(data1.readHexInt());
			}
		}
		return list;
	}
}
