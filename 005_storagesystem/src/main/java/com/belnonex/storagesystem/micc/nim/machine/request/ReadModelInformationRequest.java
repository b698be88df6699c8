/*
 * Requests model information with command 0x400A for the given uxpid; getNIMResponse returns the
 * ReadModelInformationResponse that decodes the reply, and the annotation's code must stay equal
 * to getCommandCode.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x400A, response = ReadModelInformationResponse.class)
public class ReadModelInformationRequest extends NIMBaseRequest {

	
	public ReadModelInformationRequest(int uxpid) {
		super(uxpid);
	}
	

	@Override
	public int getCommandCode() {
		return 0x400A;
	}


	@Override
	public NIMResponse getNIMResponse() {
		return new ReadModelInformationResponse();
	}

}
