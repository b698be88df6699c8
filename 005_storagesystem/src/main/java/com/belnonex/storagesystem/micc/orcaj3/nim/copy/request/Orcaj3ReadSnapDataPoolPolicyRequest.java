/*
 * Reads the SnapDataPool policy table with command 16651. It sends only the module id, and
 * Orcaj3ReadSnapDataPoolPolicyResponse decodes the reply into SdpTbl entries.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * SnapDataPool運用ポリシー情報の読み込み
 */
public class Orcaj3ReadSnapDataPoolPolicyRequest extends NIMBaseRequest {

	public Orcaj3ReadSnapDataPoolPolicyRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 16651;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadSnapDataPoolPolicyResponse();
	}
}
