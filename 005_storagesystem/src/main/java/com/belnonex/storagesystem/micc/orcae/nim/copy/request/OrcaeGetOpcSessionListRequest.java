/*
 * Requests the OPC session list for a module. Command code 0x4091 appears both in the annotation
 * and in getCommandCode, and replies are parsed by OrcaeGetOpcSessionListResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4091, response = OrcaeGetOpcSessionListResponse.class)
public class OrcaeGetOpcSessionListRequest extends NIMBaseRequest {

	public OrcaeGetOpcSessionListRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 0x4091;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeGetOpcSessionListResponse();
	}
}
