/*
 * Builds the NIM request for command 0x4012 from a transaction ID and a restriction-mode flag. The
 * flag is sent as a 4-byte extended parameter block, and an OrcaReadCEStatusResponse is created to
 * decode the reply. The annotation names the same code and response class as the two overrides.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * CE配下ステータス情報取得要求
 */
@NIMCommndRequest(code=0x4012, response=OrcaReadCEStatusResponse.class)
public class OrcaReadCEStatusRequest extends NIMBaseRequest {

	/**
	 * 取得制限モード
	 */
	private boolean _mode;

	/**
	 * コンストラクタ.
	 *
	 * @param transctionID
	 * @param mode
	 */
	public OrcaReadCEStatusRequest(int transctionID, boolean mode) {
		super(transctionID);
		_mode = mode;
	}

	/**
	 * コマンドコード.
	 *
	 * @return int
	 */
	@Override
	public int getCommandCode() {
		return 0x4012;
	}

	/**
	 *
	 * 拡張パラメータ
	 *
	 * @return bytes
	 */
	@Override
	public byte[] getExtendedParameters() {
		// A true flag gives a first byte of 1 and false gives 0, then three reserved bytes follow,
		// 4 bytes in all.
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// 取得制限モード:
		builder.appendByte(_mode ?  1 : 0);
		// rsv
		builder.appendReserved(3);

		return builder.toArray();
	}

	/**
	 *
	 * NIMレスポンス
	 *
	 * @return NIMReponse
	 */
	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaReadCEStatusResponse();
	}
}
