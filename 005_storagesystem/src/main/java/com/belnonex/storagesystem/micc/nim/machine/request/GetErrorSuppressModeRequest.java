/*
 * Sends command 130 with no parameters of its own and pairs it with a
 * GetErrorSuppressModeResponse, which decodes the suppression settings from the reply.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 130, response = GetErrorSuppressModeResponse.class)
public class GetErrorSuppressModeRequest extends NIMBaseRequest {

	public GetErrorSuppressModeRequest(int requestId) {
		super(requestId);
	}

	@Override
	public int getCommandCode() {
		return 130;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new GetErrorSuppressModeResponse();
	}
}
