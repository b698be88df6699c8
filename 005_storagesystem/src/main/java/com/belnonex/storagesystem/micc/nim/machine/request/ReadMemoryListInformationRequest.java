/*
 * Builds command 0x401A with a four-byte parameter block holding the suppress-mode byte and three
 * reserved bytes.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x401A, response = ReadMemoryListInformationResponse.class)
public class ReadMemoryListInformationRequest extends NIMBaseRequest {

	private boolean _suppressMode;
	/**
	 * Not sent to the device; it is only handed to the response so the reply parser knows how many
	 * entries to read.
	 */
	private int _memoryCount;

	
	public ReadMemoryListInformationRequest(int uxpid, boolean suppressMode, int memoryCount) {
		super(uxpid);
		_suppressMode = suppressMode;
		_memoryCount = memoryCount;
	}
	
	
	@Override
	public int getCommandCode() {
		return 0x401A;
	}


	@Override
	public byte[] getExtendedParameters() {
		
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// True becomes 1 and false becomes 0.
		builder.appendByte(_suppressMode ? 1 : 0);
		builder.appendReserved(3);
		
		return builder.toArray();
	}


	@Override
	public NIMResponse getNIMResponse() {
		return new ReadMemoryListInformationResponse(_memoryCount);
	}
	
}
