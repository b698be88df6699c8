/*
 * Builds request 0x40f1, which sends only the immediate value. getNIMResponse supplies the
 * ReadRECConsistencyBufferInformationResponse that decodes the 64 consistency buffer entries in
 * the reply.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x000040f1, response = ReadRECConsistencyBufferInformationResponse.class)
public class ReadRECConsistencyBufferInformationRequest extends NIMBaseRequest {

	public ReadRECConsistencyBufferInformationRequest(int immediateValue) {
		super(immediateValue);
	}

	/**
	 * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getCommandCode()
	 */
	@Override
	public int getCommandCode() {
		// Matches the annotation's code; keep the two equal.
		return 0x000040f1;
	}

	/**
	 * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getNIMResponse()
	 */
	@Override
	public NIMResponse getNIMResponse() {
		return new ReadRECConsistencyBufferInformationResponse();
	}
}
