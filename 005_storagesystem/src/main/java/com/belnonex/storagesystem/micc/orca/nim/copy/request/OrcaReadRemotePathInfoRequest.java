/*
 * Requests the REC path information from one module under command code 0x4068 and supplies
 * OrcaReadRemotePathInfoResponse to decode the reply body.
 */
package com.belnonex.storagesystem.micc.orca.nim.copy.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaReadRemotePathInfoRequest extends NIMBaseRequest {

	public OrcaReadRemotePathInfoRequest(int moduleID) {
		super(moduleID);
	}

	@Override
	public int getCommandCode() {
		return 0x4068;//CommandCode: [read REC path information] (0x4068)
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaReadRemotePathInfoResponse();
	}

}
