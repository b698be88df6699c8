/*
 * Builds the NIM request for command 0x4018 from a transaction ID and a suppress-mode flag. The
 * flag is sent as a 4-byte extended parameter block, and an OrcaReadCaListInformationResponse is
 * created to decode the reply. The annotation names the same code and response class.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * CA関連情報取得要求
 */
@NIMCommndRequest(code=0x4018, response=OrcaReadCaListInformationResponse.class)
public class OrcaReadCaListInformationRequest extends NIMBaseRequest {

	/**
	 * 取得制限モード
	 */
	private boolean _suppressMode;

	//モード値定義
	private int SUPPRESS_MODE_OFF = 0;
	/**
	 * With SUPPRESS_MODE_OFF, this field sets the first extended parameter byte: 1 when the flag
	 * is true and 0 otherwise, so changing either value changes what is sent.
	 */
	private int SUPPRESS_MODE_ON = 1;

	/**
	 * コンストラクタ.
	 *
	 * @param transactionID
	 * @param suppressMode
	 */
	public OrcaReadCaListInformationRequest(int transactionID, boolean suppressMode) {
		super(transactionID);
		_suppressMode = suppressMode;
	}

	/**
	 * コマンドコード.
	 *
	 * @return int
	 */
	@Override
	public int getCommandCode() {
		return 0x4018;
	}

	/**
	 *
	 * 拡張パラメータ
	 *
	 * @return bytes
	 */
	@Override
	public byte[] getExtendedParameters() {

		// The block is the mode byte plus three reserved bytes, 4 bytes in all.
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// 取得制限モード
		if (_suppressMode) {
			builder.appendByte(SUPPRESS_MODE_ON);
		} else {
			builder.appendByte(SUPPRESS_MODE_OFF);
		}
		// rsv
		builder.appendReserved(3);

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaReadCaListInformationResponse();
	}
}
