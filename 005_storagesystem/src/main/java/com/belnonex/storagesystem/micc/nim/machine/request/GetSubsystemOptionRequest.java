/*
 * Asks for the subsystem option flags with command 0x0060 for the given uxpid; getNIMResponse
 * supplies the GetSubsystemOptionResponse that decodes the reply, and the annotation's code must
 * match getCommandCode.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x0060,  response=GetSubsystemOptionResponse.class)
public class GetSubsystemOptionRequest extends NIMBaseRequest {

	
	public GetSubsystemOptionRequest(int uxpid) {
		super(uxpid);
	}
	
	
	@Override
	public int getCommandCode() {
		return 0x0060;
	}

	
	@Override
	public NIMResponse getNIMResponse() {
		return new GetSubsystemOptionResponse();
	}

}
