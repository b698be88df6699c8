/*
 * Builds command 102, which asks for the EC/OPC rate and defines no extended parameters of its
 * own. It pairs with GetEcOpcRateResponse.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=102, response=GetEcOpcRateResponse.class)
public class GetEcOpcRateRequest extends NIMBaseRequest {

	public GetEcOpcRateRequest(int targetId) {
		super(targetId);
	}

	@Override
	public int getCommandCode() {
		return 102;
	}

    @Override
	public NIMResponse getNIMResponse() {
		return new GetEcOpcRateResponse();
	}
}
