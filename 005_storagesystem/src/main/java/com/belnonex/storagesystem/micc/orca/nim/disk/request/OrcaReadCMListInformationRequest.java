/*
 * Builds the NIM request for command 0x401C from a transaction ID and a restriction-mode flag, and
 * creates an OrcaReadCMListInformationResponse to decode the reply. The flag is the only input
 * sent; getExtendedParameters turns it into a 4-byte block.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * CM関連情報取得要求
 */
@NIMCommndRequest(code=0x401C, response=OrcaReadCMListInformationResponse.class)
public class OrcaReadCMListInformationRequest extends NIMBaseRequest {

	/**
	 * 取得制限モード
	 */
	private boolean _mode;

	/**
	 * コンストラクタ.
	 *
	 * @param transactionID
	 * @param mode
	 */
	public OrcaReadCMListInformationRequest(int transactionID, boolean mode) {
		super(transactionID);
		_mode = mode;
	}

	/**
	 * コマンドコード.
	 *
	 * @return int
	 */
	@Override
	public int getCommandCode() {
		return 0x401C;
	}

	/**
	 *
	 * 拡張パラメータ
	 *
	 * @return bytes
	 */
	@Override
	public byte[] getExtendedParameters() {

		// For true the block is 1 followed by three reserved bytes, and for false it is 0 followed
		// by three reserved bytes. A new builder is made on each call, so no bytes carry over
		// between calls.
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// 取得制限モード(0:モードOFF 1:モードON)
		builder.appendByte(_mode ? 1 : 0);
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
		return new OrcaReadCMListInformationResponse();
	}
}
