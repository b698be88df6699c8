/*
 * This request for command 0x4003 carries only its request number, and getNIMResponse returns a
 * new OrcaeReadUserInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4003, response = OrcaeReadUserInformationResponse.class)
public class OrcaeReadUserInformationRequest extends NIMBaseRequest {
	public OrcaeReadUserInformationRequest(int requestNo) {
		super(requestNo);
	}

	@Override
	public int getCommandCode() {
		return 0x4003;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadUserInformationResponse();
	}
}
