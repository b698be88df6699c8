/*
 * Requests remote path information with command code 0x4068 for a module; the reply is parsed by
 * OrcaeReadRemotePathInfoResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeReadRemotePathInfoRequest extends NIMBaseRequest {

	public OrcaeReadRemotePathInfoRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 0x4068;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadRemotePathInfoResponse();
	}
}
