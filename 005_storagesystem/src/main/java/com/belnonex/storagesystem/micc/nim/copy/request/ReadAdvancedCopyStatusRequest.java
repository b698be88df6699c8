/*
 * Builds request 0x402f with no extended parameters of its own. Its only state is the number of
 * buffer status entries, which it hands to the response it creates so the reply can be parsed.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x0000402f, response = ReadAdvancedCopyStatusResponse.class)
public class ReadAdvancedCopyStatusRequest extends NIMBaseRequest {
	private int _bufferStatusSize;

	public ReadAdvancedCopyStatusRequest(int immediateValue, int bufferStatusSize) {
		super(immediateValue);
		_bufferStatusSize = bufferStatusSize;
	}

	@Override
	public int getCommandCode() {
		return 0x0000402f;
	}

	@Override
	public NIMResponse getNIMResponse() {
		// The response reads exactly this many buffer entries, so the size given to the
		// constructor must match what the reply holds.
		return new ReadAdvancedCopyStatusResponse(_bufferStatusSize);
	}

}
