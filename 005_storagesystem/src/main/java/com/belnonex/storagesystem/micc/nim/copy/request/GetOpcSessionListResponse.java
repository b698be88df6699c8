/*
 * Decodes command 16529's reply into an OpcSessionList sized with the value from the request.
 * getData reads the session count and 2 plus 12 bytes of header padding. createOpcSessionInfo then
 * reads one record per session from the shared parser. Each record has snap-plus generation and
 * count bytes, four unsigned 64-bit counters and a control type.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=16529)
public class GetOpcSessionListResponse extends NIMBaseResponse {

	/**
	 * Passed to the OpcSessionList constructor. The number of entries added comes only from the
	 * reply's session count.
	 */
	private int _size;

	public GetOpcSessionListResponse(int size) {
		_size = size;
	}

	@Override
	public int getCommandCode() {
		return 16529;
	}

    @SuppressWarnings("unchecked")
    @Override
	public <T> T getData() {
        OpcSessionList list = new OpcSessionList(_size);
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        
        // A count of 0 skips the header and returns an empty list.
        int session_count = parser.readShort();
        parser.skip(2);
        parser.skip(12);
        for (int i = 0; i < session_count; i++) {
            OpcSessionInfo info = createOpcSessionInfo(parser);
            list.addOpcSessionInfo(info);
        }
        printEnd(parser.isEOF());
        
        return (T)list;
	}
    
	/**
	 * Reads one record at the parser's position and leaves the parser at the next record. The
	 * field order is the wire order.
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
        
        // One reserved byte before the snap-plus fields, then three more before kind. This is the
        // same field order the BLU session record uses up to kind.
        parser.skip(1);
        
        info.setSnapPlusGene(parser.readByte());
        info.setSnapPlusSsnCnt(parser.readByte());
        
        parser.skip(3);
        
        info.setKind(parser.readByte());
        info.setTotalBlockCount(parser.readUnsignedLong());
        info.setCopiedBlockCount(parser.readUnsignedLong());
        info.setTrackingBlockCount(parser.readUnsignedLong());
        // No skip follows the four counters here, unlike the BLU record, which skips 8 bytes after
        // its five counters.
        info.setPoolUsedBlockCount(parser.readUnsignedLong());
        info.setElapseTime(parser.readUnsignedInt());
        info.setSourceLun(parser.readShort());
        info.setDestinationLun(parser.readShort());
        info.setExtentCount(parser.readShort());
        info.setControlType(parser.readShort());
        
        // 4 trailing bytes end the record, so the next createOpcSessionInfo call starts at a
        // session id.
        parser.skip(4);
        
        return info;
	}
}
