/*
 * Get-SNMP-environment command 16498, carrying only the module id. It names
 * OrcaeGetSNMPEnvironmentResponse as its decoder.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
		code = 16498,
		response = OrcaeGetSNMPEnvironmentResponse.class
		)
public class OrcaeGetSNMPEnvironmentRequest extends NIMBaseRequest {
	/**
	 * コンストラクタ.
	 * @param moduleId モジュールID
	 */
	public OrcaeGetSNMPEnvironmentRequest(int moduleId) {
		super(moduleId);
	}
	
	@Override
	public int getCommandCode() {
		// This matches both the annotation code and the response class's getCommandCode.
		return 16498;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeGetSNMPEnvironmentResponse();
	}

}
