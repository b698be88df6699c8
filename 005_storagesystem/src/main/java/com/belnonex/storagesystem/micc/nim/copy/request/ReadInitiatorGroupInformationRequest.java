/*
 * Builds request 0x4173 from the immediate value alone, with no extended parameters.
 * getNIMResponse returns the ReadInitiatorGroupInformationResponse that parses the 16-slot group
 * table in the reply.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x00004173, response = ReadInitiatorGroupInformationResponse.class)
public class ReadInitiatorGroupInformationRequest extends NIMBaseRequest {
	public ReadInitiatorGroupInformationRequest(int immediateValue) {
		super(immediateValue);
	}

	@Override
	public int getCommandCode() {
		return 0x00004173;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new ReadInitiatorGroupInformationResponse();
	}
}
