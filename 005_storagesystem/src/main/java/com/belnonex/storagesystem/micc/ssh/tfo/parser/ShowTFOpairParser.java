/*
 * Parses a response nested four levels deep into pair details. There is a count of groups, then
 * for each group a row holding its number and a count of LUN groups. For each LUN group there is a
 * row with port and host number and a count of volumes, and for each volume a row with its number
 * and a count of session rows. Each count row is read just before the rows it counts, from one
 * shared reader, so the field and row order here must match the response exactly.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.parser;

import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOLunGroup;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOPairDetail;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOSession;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOVolume;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

import java.util.ArrayList;
import java.util.List;

public class ShowTFOpairParser {
	public List<TFOPairDetail> parse(ResponseData response) {
		List<TFOPairDetail> pairs = new ArrayList<TFOPairDetail>();
		ResponseDataReader reader = new ResponseDataReader(response.list());
		reader.readStatus();
		int TFOGroupNum = reader.readCount();
		for (int i = 0; i < TFOGroupNum; i++) {
			TFOPairDetail pair = new TFOPairDetail();
			TsvData tsv = reader.readTsvData();
			pair.setTFOGroupNo(tsv.readHexInt());
			List<TFOLunGroup> lunGroups = new ArrayList<TFOLunGroup>();
			// Every list is created before its loop, so a count of zero yields an empty list
			// rather than null.
			int lunGroupNum = reader.readCount();

			for (int j = 0; j < lunGroupNum; j++) {

				TFOLunGroup lunGroup = new TFOLunGroup();

				tsv = reader.readTsvData();

				lunGroup.setCAPort(tsv.readString());
				lunGroup.setHostNumber(tsv.readHexInt());

				List<TFOVolume> volumes = new ArrayList<>();
				int volNum = reader.readCount();
				for (int k = 0; k < volNum; k++) {
					TFOVolume vol = new TFOVolume();
					tsv = reader.readTsvData();
					vol.setOwnVolNumber(tsv.readHexInt());

					List<TFOSession> sessions = new ArrayList<>();
					// Each volume's sessions are counted by their own row, which directly follows
					// the volume row.
					int sessionNum = reader.readCount();
					for(int l = 0; l < sessionNum; l++){
						tsv = reader.readTsvData();
						TFOSession session = new TFOSession();
						session.setPairVolNumber(tsv.readHexInt());
						session.setSourceSessionID(tsv.readHexInt());
						session.setDestinationSessionID(tsv.readHexInt());
						session.setRemoteFlag(tsv.readHexInt());
						session.setPhase(tsv.readHexInt());
						session.setStatus(tsv.readHexInt());
						session.setTime( tsv.readString());
						session.setPrimaryBoxID(tsv.readString());
						session.setSecondaryBoxID(tsv.readString());
						session.setErrorCode(tsv.readString());
						// The two block counts are read as longs with readLong, unlike the hex-int
						// fields around them.
						session.setCopyBlockCount(tsv.readLong());
						session.setBlockCount(tsv.readLong());
						session.setTimeStampInfo(tsv.readString());
						session.setCopyProgress(tsv.readHexInt());
						sessions.add(session);
					}
					vol.setSessionList(sessions);
					volumes.add(vol);
				}
				lunGroup.setVolumeList(volumes);
				lunGroups.add(lunGroup);
			}
			pair.setLunGroupList(lunGroups);
			pairs.add(pair);
		}
		return pairs;
	}
}
