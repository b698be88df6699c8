/*
 * Builds the command 0x183 request for one module, overriding only the command code and the
 * response factory.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 0x183：マスタCMの設定コマンド要求です。
 *
 */
public class Orcaj3SetMasterCMRequest extends NIMBaseRequest {

	/**
	 * コンストラクタです。
	 *
	 * @param moduleId
	 *            対象MODULE ID
	 */
	public Orcaj3SetMasterCMRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 0x183;
	}

	@Override
	public NIMResponse getNIMResponse() {
		// The expected response is built from this request's own command code, so a change to
		// getCommandCode carries over to the response.
		return new NIMDefaultResponse(getCommandCode());
	}
}
