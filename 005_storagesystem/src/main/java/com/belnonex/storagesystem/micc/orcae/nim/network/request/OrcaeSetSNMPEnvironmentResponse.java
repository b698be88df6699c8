/*
 * Reply to command 32883. It carries no decoded data, and getData returns null.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(
		code = 32883
		)
public class OrcaeSetSNMPEnvironmentResponse extends NIMBaseResponse {

	/**
	 * コンストラクタ.
	 */
	public OrcaeSetSNMPEnvironmentResponse() {
		super();
	}
	
	@Override
	public int getCommandCode() {
		return 32883;
	}

	@Override
	public <T> T getData() {
		// The caller setSNMPEnvironment discards the send result, so this null is never used
		// there.
		return null;
	}
}
