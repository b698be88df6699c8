/*
 * Builds command 0x41B0, which reads the RLU summary table with THIN PRO information. It sends no
 * extended parameters of its own, so the base class's version is used.
 * OrcaeReadRLUSummaryListForThinProResponse parses the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * THIN PRO 情報付きのRLU情報サマリテーブルを読み出します。<br>
 * <br>
 * @see NIMBaseRequest
 */
@NIMCommndRequest(
	code = 0x41B0,
	response = OrcaeReadRLUSummaryListForThinProResponse.class
)
public class OrcaeReadRLUSummaryListForThinProRequest extends NIMBaseRequest {
	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 */
	public OrcaeReadRLUSummaryListForThinProRequest(int id) {
		super(id);
	}

	@Override
	public int getCommandCode() {
		return 0x41B0;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadRLUSummaryListForThinProResponse();
	}

}
