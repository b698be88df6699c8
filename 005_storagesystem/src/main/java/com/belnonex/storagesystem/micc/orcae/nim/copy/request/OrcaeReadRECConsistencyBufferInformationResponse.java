/*
 * Parses command 0x40f1 data into a list of RECConsistencyBuffer entries. It always reads all 64
 * slots in order whatever they hold, so the returned list always has 64 entries.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrcaeReadRECConsistencyBufferInformationResponse extends
		NIMBaseResponse {

	private static final int MAX_COUNT = 64;
	private static final int MAX_RLUN_SIZE = 16;

	@Override
	public int getCommandCode() {
		return 0x40f1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		List<RECConsistencyBuffer> listRecConsistencyBuffer = new ArrayList<RECConsistencyBuffer>();
		for (int i = 0; i < MAX_COUNT; i++) {
			RECConsistencyBuffer info = new RECConsistencyBuffer();
			info.setGroupId(parser.readByte());
			info.setBoxIdIndex(parser.readByte());
			parser.skip(2);
			info.setCopyType(parser.readByte());
			info.setHaltTime(parser.readByte());
			parser.skip(2);
			info.setUsage(parser.readByte());
			info.setSize(parser.readByte());
			info.setInterval(parser.readByte());
			info.setMonitorTime(parser.readByte());
			parser.skip(20);
			// Each entry ends with 16 RLUN values, stored by position from 0 to 15.
			for (int j = 0; j < MAX_RLUN_SIZE; j++) {
				info.setRlun(j, parser.readShort());
			}
			listRecConsistencyBuffer.add(info);
		}
		printEnd(parser.isEOF());
		return (T) listRecConsistencyBuffer;
	}
}
