/*
 * Builds request 0x4102 from the immediate value alone, adding no extended parameters, and returns
 * a new ReadRFCFPathInfoResponse from getNIMResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x00004102, response = ReadRFCFPathInfoResponse.class)
public class ReadRFCFPathInfoRequest extends NIMBaseRequest {
	public ReadRFCFPathInfoRequest(int immediateValue) {
		super(immediateValue);
	}

	@Override
	public int getCommandCode() {
		// Same value as the annotation's code; keep the two equal.
		return 0x00004102;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new ReadRFCFPathInfoResponse();
	}
}
