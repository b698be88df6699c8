/*
 * Builds the affinity group list request: it sends command code 0x403C, adds no extended
 * parameters of its own, and supplies a new OrcajReadAffinityGroupListResponse to decode each
 * reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcajReadAffinityGroupListRequest extends NIMBaseRequest {

	/**
	 * コンストラクタ
	 * @param UtmId 
	 */
	public OrcajReadAffinityGroupListRequest(int UtmId) {
		super(UtmId);
	}

	@Override
	public int getCommandCode() {
		return 0x403C;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcajReadAffinityGroupListResponse();
	}
}
