/*
 * Parses command 0x4091 data into an OpcSessionList. The data starts with a header holding a
 * session count followed by 14 skipped bytes, and then that many session records, each read in
 * order by createOpcSessionInfo.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4091)
public class OrcaeGetOpcSessionListResponse extends NIMBaseResponse {

	private static final int MAX_SIZE = 16384;

	@Override
	public int getCommandCode() {
		return 0x4091;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		OpcSessionList opcSessionList = new OpcSessionList(MAX_SIZE);
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		int count = parser.readShort();
		parser.skip(2);
		parser.skip(12);
		for (int i = 0; i < count; i++) {
			opcSessionList.addOpcSessionInfo(createOpcSessionInfo(parser));
		}
		// printEnd receives whether the parser is at the end of the data after the last record.
		printEnd(parser.isEOF());
		return (T) opcSessionList;
	}

	/**
	 * Reads one session record field by field, with skips over reserved bytes. The read order must
	 * match the device layout exactly, because a wrong width shifts every later record in the
	 * list.
	 */
	private OpcSessionInfo createOpcSessionInfo(ByteArrayParser parser) {
		OpcSessionInfo info = new OpcSessionInfo();
		info.setSessionId(parser.readShort());
		info.setStatus(parser.readByte());
		info.setPhase(parser.readByte());
		info.setErrorCode(parser.readByte());
		info.setFlag(parser.readByte());
		info.setVolumeType(parser.readByte());
		info.setCascadeInfo(parser.readByte());
		info.setResolution(parser.readByte());
		parser.skip(1);
		info.setSnapPlusGene(parser.readByte());
		info.setSnapPlusSsnCnt(parser.readByte());
		parser.skip(3);
		info.setKind(parser.readByte());
		info.setTotalBlockCount(parser.readUnsignedLong());
		info.setCopiedBlockCount(parser.readUnsignedLong());
		info.setTrackingBlockCount(parser.readUnsignedLong());
		info.setPoolUsedBlockCount(parser.readUnsignedLong());
		info.setElapseTime(parser.readUnsignedInt());
		info.setSourceLun(parser.readShort());
		info.setDestinationLun(parser.readShort());
		info.setExtentCount(parser.readShort());
		info.setSrcPartitionNo(parser.readByte());
		info.setDestPartitionNo(parser.readByte());
		parser.skip(4);
		return info;
	}
}
