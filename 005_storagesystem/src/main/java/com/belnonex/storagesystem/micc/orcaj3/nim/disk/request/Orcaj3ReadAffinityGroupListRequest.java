/*
 * Asks for the affinity group list with command 0x403C, sending no extra data, and returns an
 * Orcaj3ReadAffinityGroupListResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadAffinityGroupListRequest extends NIMBaseRequest {

	public Orcaj3ReadAffinityGroupListRequest(int requestCommandId) {
		super(requestCommandId);
	}

	@Override
	public int getCommandCode() {
		return 0x403C;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadAffinityGroupListResponse();
	}

}
