/*
 * Builds the network environment read request (command 0x4070) for one module. It sends the
 * requested data format as the first extended parameter byte and hands the same format to the
 * response, which uses it to choose the record layout.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 *  ORCA-J3 ネットワーク環境取得要求です。
 *
 */
@NIMCommndRequest(code = 0x4070,
		response = Orcaj3GetNetworkEnvironmentResponse.class)
public class Orcaj3GetNetworkEnvironmentRequest extends NIMBaseRequest {

	private int _format;

	/**
	 * コンストラクタです。
	 *
	 * @param moduleId
	 *            対象MODULE ID
	 * @param _format
	 *            取得データフォーマット
	 */
	public Orcaj3GetNetworkEnvironmentRequest(int moduleId, int _format) {
		super(moduleId);
		this._format = _format;
	}

	@Override
	public int getCommandCode() {
		return 0x4070;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The format sent here and the one passed in getNIMResponse both come from this field; if
		// they differed, the reply would be parsed with the wrong layout.
		builder.appendByte(_format);
		builder.appendReserved(3);
		builder.appendReserved(4);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3GetNetworkEnvironmentResponse(_format);
	}
}
