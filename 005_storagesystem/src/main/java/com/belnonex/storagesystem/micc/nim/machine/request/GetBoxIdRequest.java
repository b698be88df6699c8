/*
 * Sends command 5 with no parameters of its own and returns a GetBoxIdResponse to decode the box
 * ID in the reply.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 5, response = GetBoxIdResponse.class)
public class GetBoxIdRequest extends NIMBaseRequest {

	public GetBoxIdRequest(int requestId) {
		super(requestId);
	}

	@Override
	public int getCommandCode() {
		return 5;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new GetBoxIdResponse();
	}
}
