/*
 * Requests this module's remote path information with command 16488. It overrides no
 * getExtendedParameters, and Orcaj3ReadRemotePathInfoResponse parses the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * リモートパス情報リード
 */
public class Orcaj3ReadRemotePathInfoRequest extends NIMBaseRequest {
	public Orcaj3ReadRemotePathInfoRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 16488;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadRemotePathInfoResponse();
	}
}
