/*
 * Builds command 0x41BE, which reads the alarm state of OLUs that crossed a threshold. It adds no
 * extended parameters here, and OrcaeReadTPLUAlarmInfoResponse parses the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 閾値超過のあったOLUのアラーム状態を表示します。<br>
 * <br>
 * @see NIMBaseRequest
 */
public class OrcaeReadTPLUAlarmInfoRequest extends NIMBaseRequest {

	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 */
	public OrcaeReadTPLUAlarmInfoRequest(int id) {
		super(id);
	}

	@Override
	public int getCommandCode() {
		return 0x41BE;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadTPLUAlarmInfoResponse();
	}

}
