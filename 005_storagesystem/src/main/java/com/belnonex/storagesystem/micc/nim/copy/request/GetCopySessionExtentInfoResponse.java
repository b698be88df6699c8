/*
 * Decodes command 16543's reply into a CopySessionExtentInfo. It reads the session id and an
 * extent count, then one triple of unsigned 64-bit values per extent: source LBA, block count and
 * destination LBA. The triples are added in reply order.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import java.math.BigInteger;
import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.CopySessionExtentInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.ExtentInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=16543)
public class GetCopySessionExtentInfoResponse extends NIMBaseResponse {

	public GetCopySessionExtentInfoResponse() {
	}

	@Override
	public int getCommandCode() {
		return 16543;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
        CopySessionExtentInfo info = new CopySessionExtentInfo();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        
		int session_id = parser.readShort();
		info.setSessionID(session_id);
		// No reserved bytes follow the count, so the first extent starts directly after it. The
		// count drives the loop and is not set on info.
		int extent_count = parser.readShort();
        
        for (int i = 0; i < extent_count; i++) {
            ExtentInfo item = new ExtentInfo();
            BigInteger source_lba = parser.readUnsignedLong();
            item.setSourceLBA(source_lba);
            // Each field is read as BigInteger, so unsigned values above Long.MAX_VALUE keep their
            // magnitude.
            BigInteger block_count = parser.readUnsignedLong();
            item.setBlockCount(block_count);
            BigInteger destination_lba = parser.readUnsignedLong();
            item.setDestinationLBA(destination_lba);
            info.addExtentInfo(item);
        }
        
        // printEnd gets whether the parser hit the end, which checks that three counters per
        // extent match the reply length.
        printEnd(parser.isEOF());
	    return (T)info;
	}
}
