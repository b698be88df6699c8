/*
 * Decodes the reply to command 0x4092 into a RecSessionList of REC session records. getData builds
 * a parser over the transfer data and reads a session count from the header. It then calls
 * createRecSessionInfo once per counted record; each call consumes one fixed-layout record from
 * the shared parser, field by field, and the record is added to the list.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x00004092)
public class GetRecSessionListResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 0x00004092;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData() {
		RecSessionList sessionList = new RecSessionList();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// The count drives the loop below. A count of zero yields an empty list, but the header
		// bytes are still consumed.
		int count = parser.readShort(); // Number of following REC session information elements
		// Two bytes after the count, plus the 12 bytes skipped next, finish the header, so the
		// first record starts right after these skips.
		parser.skip(2);
		parser.skip(12);

		// Records are read back to back, so each iteration starts where the previous record ended.
		for (int i = 0; i < count; i++) {
			RecSessionInfo sessionInfo = createRecSessionInfo(parser);
			sessionList.addRecSessionInfo(sessionInfo);
		}

		printEnd(parser.isEOF());
		return (T) sessionList;
	}

	/**
	 * Reads one record in wire order. Every read and skip advances the parser shared with getData,
	 * so inserting, removing or resizing a field here shifts every following record and the final
	 * end check.
	 */
	private RecSessionInfo createRecSessionInfo(ByteArrayParser parser) {
		RecSessionInfo sessionInfo = new RecSessionInfo();
		sessionInfo.setLocalSessionId(parser.readShort());
		sessionInfo.setRemoteSessionId(parser.readShort());
		sessionInfo.setStatus(parser.readByte());
		sessionInfo.setPhase(parser.readByte());
		sessionInfo.setErrorCode(parser.readByte());
		sessionInfo.setFlag(parser.readByte());
		sessionInfo.setRemoteFlag(parser.readByte());
		sessionInfo.setTransferMode(parser.readByte());
		sessionInfo.setVolumeType(parser.readByte());
		sessionInfo.setCascadeInfo(parser.readByte());
		sessionInfo.setChangeError(parser.readByte());
		sessionInfo.setResolution(parser.readByte());
		parser.skip(1); // Reserved area
		sessionInfo.setKind(parser.readByte());
		sessionInfo.setTotalBlockCount(parser.readUnsignedLong());
		sessionInfo.setCopiedBlockCount(parser.readUnsignedLong());
		// Four unnamed bytes sit between the copied block count and the elapsed time.
		parser.skip(4);
		sessionInfo.setElapseTime(parser.readUnsignedInt());
		sessionInfo.setRemoteBoxId(parser.readString(40));
		sessionInfo.setSourceLun(parser.readShort());
		sessionInfo.setDestinationLun(parser.readShort());
		sessionInfo.setExtentCount(parser.readShort());
		sessionInfo.setSrcPartitionNo(parser.readByte());
		sessionInfo.setDestPartitionNo(parser.readByte());
		// The trailing 8 bytes must be consumed so the next record begins on its own boundary.
		parser.skip(8); // Reserved area

		return sessionInfo;
	}

}
