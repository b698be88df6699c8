/*
 * Decodes the reply to command 0x40f1 into a list of RECConsistencyBuffer objects, one per fixed
 * slot. No count is read from the payload: exactly 64 entries of 32 bytes each are parsed, 2048
 * bytes in all.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code = 0x000040f1)
public class ReadRECConsistencyBufferInformationResponse extends NIMBaseResponse {

	/**
	 * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getCommandCode()
	 */
	@Override
	public int getCommandCode() {
		return 0x000040f1;
	}

	/**
	 * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getData()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		List<RECConsistencyBuffer> data = new ArrayList<RECConsistencyBuffer>();
		// Every one of the 64 slots is added whatever its content, so no entry is filtered out
		// here.
		for (int i = 0; i < 64; i++) {
			RECConsistencyBuffer buffer = new RECConsistencyBuffer();
			buffer.setGroupId(parser.readByte());
			buffer.setBoxIdIndex(parser.readByte());   // BoxID Index
			parser.skip(2);  // Reserved
			buffer.setCopyType(parser.readByte());
			buffer.setHaltTime(parser.readByte());
			// Two unnamed bytes separate the halt time from the usage field.
			parser.skip(2);
			buffer.setUsage(parser.readByte());
			buffer.setSize(parser.readByte());
			buffer.setInterval(parser.readByte());
			buffer.setMonitorTime(parser.readByte());
			// Reserved area
			parser.skip(20);
			data.add(buffer);
		}
		printEnd(parser.isEOF());
		return (T) data;
	}
}
