/*
 * Defines the NIM request for command code 0x403C and hands back a new
 * OrcaReadAffinityGroupListResponse to decode its reply; it does not override
 * getExtendedParameters.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaReadAffinityGroupListRequest extends NIMBaseRequest {

	public OrcaReadAffinityGroupListRequest(int transactionID) {
		super(transactionID);
	}

	@Override
	public int getCommandCode() {
		return 0x403C;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaReadAffinityGroupListResponse();
	}
}
