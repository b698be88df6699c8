/*
 * Builds the time-of-day acquisition request, command 0x80, which carries no extended parameters
 * of its own and returns a fresh GetTodResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Time-Of-Day Acquisition(80h)
 */
@NIMCommndRequest(code=0x80, response=GetTodResponse.class)
public class GetTodRequest extends NIMBaseRequest {
	public GetTodRequest(int requestId) {
		super(requestId);
	}
	@Override
	public int getCommandCode() {
		return 0x80;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new GetTodResponse();
	}
}
