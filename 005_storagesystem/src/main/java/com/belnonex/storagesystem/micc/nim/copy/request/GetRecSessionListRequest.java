/*
 * Builds command 16530 for the Rec session list and defines no extended parameters of its own.
 * getNIMResponse pairs it with a GetRecSessionListResponse built with no size value, unlike the EC
 * and OPC list requests.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16530, response=GetRecSessionListResponse.class)
public class GetRecSessionListRequest extends NIMBaseRequest {

	public GetRecSessionListRequest(int targetId) {
		super(targetId);
	}

	@Override
	public int getCommandCode() {
		return 16530;
	}

    @Override
	public NIMResponse getNIMResponse() {
		return new GetRecSessionListResponse();
	}
}
