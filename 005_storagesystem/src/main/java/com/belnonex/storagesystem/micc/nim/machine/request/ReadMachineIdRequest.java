/*
 * Requests the machine identity with command 0x4001 for the given uxpid; the reply is decoded by
 * the ReadMachineIdResponse that getNIMResponse creates, and the annotation's code must match
 * getCommandCode.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4001, response = ReadMachineIdResponse.class)
public class ReadMachineIdRequest extends NIMBaseRequest {

	
	public ReadMachineIdRequest(int uxpid) {
		super(uxpid);
	}
	
	
	@Override
	public int getCommandCode() {
		return 0x4001;
	}

	
	@Override
	public NIMResponse getNIMResponse() {
		return new ReadMachineIdResponse();
	}

}
