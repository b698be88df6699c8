/*
 * Asks for the iSCSI host table. It sends nothing beyond the target number, and its command code
 * 16457 must match both the annotation and ReadIscsiHostInfoResponse, which decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * iSCSIホストの読み込みをするRequestです。<br>
 * 
 * 
 */
@NIMCommndRequest(code = 16457, response = ReadIscsiHostInfoResponse.class)
public class ReadIscsiHostInfoRequest
		extends NIMBaseRequest {

	/**
	 * コンストラクタ。
	 * 
	 * @param dluNo 要求先DLU番号
	 */
	public ReadIscsiHostInfoRequest(int dluNo) {
		super(dluNo);
	}

	@Override
	public int getCommandCode() {
		return 16457;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new ReadIscsiHostInfoResponse();
	}

}
