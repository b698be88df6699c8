/*
 * Sends command 0x00AE for the given uxpid with no parameter override of its own; the reply is
 * handled by a NIMDefaultResponse carrying the same command code.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x00AE)
public class UpdateConfigurationRequest extends NIMBaseRequest {


	public UpdateConfigurationRequest(int uxpid) {
		super(uxpid);
	}
	
	
	@Override
	public int getCommandCode() {
		return 0x00AE;
	}

	
	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
