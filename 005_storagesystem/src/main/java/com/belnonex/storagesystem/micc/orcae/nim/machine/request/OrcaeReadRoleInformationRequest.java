/*
 * This request for command 0x40FA carries only its request number, and getNIMResponse returns a
 * new OrcaeReadRoleInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x40FA, response = OrcaeReadRoleInformationResponse.class)
public class OrcaeReadRoleInformationRequest extends NIMBaseRequest {
	public OrcaeReadRoleInformationRequest(int requestNo) {
		super(requestNo);
	}

	@Override
	public int getCommandCode() {
		return 0x40FA;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadRoleInformationResponse();
	}
}
