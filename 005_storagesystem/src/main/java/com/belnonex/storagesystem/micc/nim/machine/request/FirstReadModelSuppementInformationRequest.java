/*
 * Sends command 16814, adding no parameters beyond those of NIMBaseRequest, and returns a
 * FirstReadModelSuppementInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16814, response = FirstReadModelSuppementInformationResponse.class)
public class FirstReadModelSuppementInformationRequest extends NIMBaseRequest {

	public FirstReadModelSuppementInformationRequest(int requestId) {
		super(requestId);
	}

	@Override
	public int getCommandCode() {
		return 16814;
	}

	@Override
	public NIMResponse getNIMResponse() {
		// A fresh response object is made on each call, so no state is shared between replies.
		return new FirstReadModelSuppementInformationResponse();
	}
}
