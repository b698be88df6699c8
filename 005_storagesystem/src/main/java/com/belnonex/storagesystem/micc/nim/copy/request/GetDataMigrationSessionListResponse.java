/*
 * Decodes command 16539's reply into a DataMigrationSessionList. getData reads the count and
 * header padding, then calls createDataMigrationSessionInfo once per session. The helper and
 * getData share one parser, so each call must leave it at the start of the next record.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=16539)
public class GetDataMigrationSessionListResponse extends NIMBaseResponse {

	public GetDataMigrationSessionListResponse() {
	}

	@Override
	public int getCommandCode() {
		return 16539;
	}

	@SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        DataMigrationSessionList list = new DataMigrationSessionList();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        
        // The session count drives the loop. A count of 0 gives an empty list, but the 2 and 12
        // header bytes are still skipped.
        int count = parser.readShort();
        parser.skip(2);
        parser.skip(12);
        for (int i = 0; i < count; i++) {            
            DataMigrationSessionInfo info = createDataMigrationSessionInfo(parser);
            list.addDataMigrationSessionInfo(info);
        }
        printEnd(parser.isEOF());
        
        return (T)list;
	}

	/**
	 * Reads one record from the parser's current position and advances past it. The order of reads
	 * below is the wire order, so reordering the lines changes which bytes go into which field.
	 */
	private DataMigrationSessionInfo createDataMigrationSessionInfo(ByteArrayParser parser) {
        DataMigrationSessionInfo info = new DataMigrationSessionInfo();
        info.setSessionId(parser.readShort());
        info.setStatus(parser.readByte());
        info.setType(parser.readByte());
        info.setErrorCode(parser.readByte());
        info.setVolumeType(parser.readByte());
        
        // Ten reserved bytes, 2 and then 8, sit between the volume type and the total block count.
        parser.skip(2);
        parser.skip(8);
        
        info.setTotalBlockCount(parser.readUnsignedLong());
        info.setCopiedBlockCount(parser.readUnsignedLong());
        
        // 4 skipped bytes come before the elapsed time. The record then ends with four shorts: the
        // source and destination OLUN, then the source and destination RLU.
        parser.skip(4);
        
        info.setElapseTime(parser.readUnsignedInt());
        info.setSourceOlun(parser.readShort());
        info.setDestinationOlun(parser.readShort());
        info.setSourceRlu(parser.readShort());
        info.setDestinationRlu(parser.readShort());
		return info;
	}
}
