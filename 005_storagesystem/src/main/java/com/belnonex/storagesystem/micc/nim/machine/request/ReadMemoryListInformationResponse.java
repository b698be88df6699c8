/*
 * Turns the transfer data of command 0x401A into a list of MemoryInfo, reading as many entries as
 * the count the request passed in.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.MemoryInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code = 0x401A)
public class ReadMemoryListInformationResponse extends NIMBaseResponse {

	private int _memoryCount;

	public ReadMemoryListInformationResponse(int memoryCount) {
		_memoryCount = memoryCount;
	}


	@Override
	public int getCommandCode() {
		return 0x401A;
	}


	@Override
	public <T> T getData() {
	
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		
		List<MemoryInfo> memoryList = new ArrayList<MemoryInfo>();
		
		// Entries are read back to back with no count taken from the data; a count of zero yields
		// an empty list without reading anything.
		for (int index = 0; index < _memoryCount; index++) {
			MemoryInfo info = new MemoryInfo();
			
			info.setMemoryItemId(parser.readInt());
			info.setMemoryRawStatus(parser.readShort());
			info.setMemoryFactorCode(parser.readShort());
			info.setMemorySize(parser.readShort());
			
			parser.skip(2);
			
			memoryList.add(info);
		}

		// Passes to printEnd whether the parser consumed all transfer data, which shows whether
		// the count and the payload agree.
		printEnd(parser.isEOF());

		return (T) memoryList;
	}

}
