/*
 * Decodes command 16528's reply into an EcSessionList built with the size taken from the request.
 * getData reads the session count and header padding. createEcSessionInfo then reads one fixed
 * record per session from the shared parser. Unlike the OPC record, this one has no snap-plus
 * fields and no tracking or pool counters, and it ends with two partition-number bytes.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=16528)
public class GetEcSessionListResponse extends NIMBaseResponse {

	/**
	 * Passed to the EcSessionList constructor. How many entries get added depends only on the
	 * session count in the reply.
	 */
	private int _size;
	
	public GetEcSessionListResponse(int size) {
		_size = size;
	}

	@Override
	public int getCommandCode() {
		return 16528;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
        EcSessionList list = new EcSessionList(_size);
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        
        // A count of 0 still skips the 2 and 12 header bytes and returns an empty list.
        int session_count = parser.readShort();
        parser.skip(2);
        parser.skip(12);
        for (int i = 0; i < session_count; i++) {
            EcSessionInfo info = createEcSessionInfo(parser);
            list.addEcSessionInfo(info);
        }
        printEnd(parser.isEOF());
        
        return (T)list;
	}
	
	/**
	 * Reads one record at the parser's current position. Each read and skip advances the parser,
	 * so getData's next call starts at the following record.
	 */
	private EcSessionInfo createEcSessionInfo(ByteArrayParser parser) {
        EcSessionInfo info = new EcSessionInfo();
        info.setSessionId(parser.readShort());
        info.setStatus(parser.readByte());
        info.setPhase(parser.readByte());
        info.setErrorCode(parser.readByte());
        info.setFlag(parser.readByte());
        info.setVolumeType(parser.readByte());
        info.setCascadeInfo(parser.readByte());
        info.setResolution(parser.readByte());
        
        // Six reserved bytes, 3 and then 3, lie between resolution and kind.
        parser.skip(3);
        parser.skip(3);
        
        info.setKind(parser.readByte());
        info.setTotalBlockCount(parser.readUnsignedLong());
        info.setCopiedBlockCount(parser.readUnsignedLong());
        
        // 4 skipped bytes lie between the copied block count and the elapsed time.
        parser.skip(4);
        
        info.setElapseTime(parser.readUnsignedInt());
        info.setSourceLun(parser.readShort());
        info.setDestinationLun(parser.readShort());
        info.setExtentCount(parser.readShort());
        // The partition numbers close the record with no trailing skip, so the next call starts
        // right after them.
        info.setSrcPartitionNo(parser.readByte());
        info.setDestPartitionNo(parser.readByte());
        return info;
	}
}
