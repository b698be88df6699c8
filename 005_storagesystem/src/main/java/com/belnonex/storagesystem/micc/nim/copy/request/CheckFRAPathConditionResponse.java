/*
 * Decodes the reply to command 16535 into an FRAPathConditionInfo. The reply has a box-id header
 * followed by as many fixed-layout path records as the header's count byte gives.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathCondition;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=16535)
public class CheckFRAPathConditionResponse extends NIMBaseResponse {

	public CheckFRAPathConditionResponse() {
	}

	@Override
	public int getCommandCode() {
		return 16535;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        
        FRAPathConditionInfo info = new FRAPathConditionInfo();
        info.setBoxId(parser.readString(40));
        // This count drives the loop below. A count of 0 gives an info with the box id and no path
        // entries.
        int count = parser.readByte();
        info.setCount(count);
        // Padding of 3 and then 4 bytes is skipped before the first record.
        parser.skip(3);
        parser.skip(4);
        
        for (int i = 0; i < count; i++) {
        	FRAPathCondition item = new FRAPathCondition();
        	item.setConnectNo(parser.readByte());
        	item.setModuleId(parser.readByte());
        	item.setPortNo(parser.readByte());
        	item.setStatus(parser.readByte());
        	// Each record ends in 12 skipped bytes, so the next pass starts on the next record.
        	// With count 2, the loop does four byte reads and a 12-byte skip twice.
        	parser.skip(12);
        	info.addFRAPath(item);
        }
        
        // printEnd gets whether the parser reached the end of the data, which shows whether the
        // count and record size matched the reply length.
        printEnd(parser.isEOF());
        // The unchecked cast lets the caller choose T. Assigning the result to anything but
        // FRAPathConditionInfo fails with a ClassCastException where the caller assigns it.
        return (T)info;
	}
}
