/*
 * Requests the snap OPC pool information with command 0x4108. It sends no extra data and returns a
 * new Orcaj3GetSnapOPCPoolInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4108, response = Orcaj3GetSnapOPCPoolInformationResponse.class)
public class Orcaj3GetSnapOPCPoolInformationRequest extends NIMBaseRequest {

	public Orcaj3GetSnapOPCPoolInformationRequest(int requestCommandId) {
		super(requestCommandId);
	}

	@Override
	public int getCommandCode() {
		// Kept equal to the annotation code and to the response class's code.
		return 0x4108;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3GetSnapOPCPoolInformationResponse();
	}

}
