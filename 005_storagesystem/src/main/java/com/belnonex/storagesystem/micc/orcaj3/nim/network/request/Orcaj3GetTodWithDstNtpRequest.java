/*
 * Builds the TOD, DST and NTP settings read request (command 0x407D) for one module, overriding
 * only the command code and returning a fresh response object to parse the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 *  TOD・DST・NTP設定取得要求です。
 *
 */
@NIMCommndRequest(code = 0x407D,
		response = Orcaj3GetTodWithDstNtpResponse.class)
public class Orcaj3GetTodWithDstNtpRequest extends NIMBaseRequest {

	/**
	 * コンストラクタです。
	 *
	 * @param moduleId
	 *            対象MODULE ID
	 */
	public Orcaj3GetTodWithDstNtpRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 0x407D;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3GetTodWithDstNtpResponse();
	}
}
