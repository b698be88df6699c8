/*
 * Get-time-of-day command 16509, carrying only the module id. Its reply is decoded by
 * OrcaeGetTodWithDstNtpResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
		code = 16509,
		response = OrcaeGetTodWithDstNtpResponse.class
		)
public class OrcaeGetTodWithDstNtpRequest extends NIMBaseRequest {
	public OrcaeGetTodWithDstNtpRequest(int moduleId) {
		super(moduleId);
	}
	
	@Override
	public int getCommandCode() {
		// This must match the annotation and OrcaeGetTodWithDstNtpResponse's code.
		return 16509;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeGetTodWithDstNtpResponse();
	}

}
