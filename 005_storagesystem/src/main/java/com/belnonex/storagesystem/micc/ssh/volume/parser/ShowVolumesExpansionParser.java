/*
 * Parses a volume listing in which each volume row is followed by its own block of concatenation
 * rows. For every volume, ShowVolumesParserUtilities.parseVolumeInfo reads the volume row. A
 * second count then says how many concatenation rows belong to it, and each of those rows becomes
 * a TConcatenatedVolume attached to the volume. The reader therefore alternates between volume
 * rows, nested counts and nested rows.
 */
package com.belnonex.storagesystem.micc.ssh.volume.parser;

import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.micc.ssh.volume.data.TConcatenatedVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowVolumesExpansionParser implements CLIParser<List<TVolume>> {

	@Override
	public List<TVolume> parse(ResponseData data) {
		ResponseDataReader reader = new ResponseDataReader(data.list());
		reader.readStatus();
		List<TVolume> list = new ArrayList<>();
		final int count = reader.readCount();
		for (int i = 0; i < count; i++) {
			TsvData row = reader.readTsvData();
			TVolume tVolume = ShowVolumesParserUtilities.parseVolumeInfo(row);
			
			//Concatenation Count
			final int concatCount = reader.readCount();
			for (int j = 0; j < concatCount; j++) {
				row = reader.readTsvData();
				TConcatenatedVolume concatenatedVolume = new TConcatenatedVolume();
				tVolume.addConcatList(concatenatedVolume);
				// Every entry of one volume stores the same total count; for example, three nested
				// rows each carry 3.
				concatenatedVolume.setConcatenationCount(concatCount);

				//Concatenation Number
				concatenatedVolume.setConcatenationNumber(row.readHexInt());

				//Rg No./TPP No.
				concatenatedVolume.setRgNoOrTppNo(row.readHexInt());

				//Rg Name/TPP Name
				concatenatedVolume.setRgNameOrTppName(row.readString());

				//Start RLBA
				concatenatedVolume.setStartRLba(row.readBigInteger());

				//Size/SLBA Count
				concatenatedVolume.setSLBACount(row.readBigInteger());

				//LU/LBA Count
				concatenatedVolume.setLULBACount(row.readBigInteger());

				//set it thin provisioning volume
				concatenatedVolume.setThinProvisioning(isThinProVolume(tVolume.getType()));
			}
			// The volume joins the list only after its whole concatenation block has been
			// consumed.
			list.add(tVolume);
		}
		return list;
	}

	/**
	 * Returns true only for type values 8 and 9.
	 */
	private boolean isThinProVolume(int type){
		return (type == 8 || type == 9);
	}
}
