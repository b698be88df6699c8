/*
 * Builds the SNMP environment read request (command 0x4072) for one module. It sends the format as
 * the first extended parameter byte and passes it to the response, whose layout depends on it.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 *  SNMP環境取得です。
 *
 */
@NIMCommndRequest(code = 0x4072,
		response = Orcaj3GetSNMPEnvironmentResponse.class)
public class Orcaj3GetSNMPEnvironmentRequest extends NIMBaseRequest {

	private int _format;

	/**
	 * コンストラクタです。
	 *
	 * @param moduleId
	 *            対象MODULE ID
	 * @param _format
	 *            取得データフォーマット
	 */
	public Orcaj3GetSNMPEnvironmentRequest(int moduleId, int _format) {
		super(moduleId);
		this._format = _format;
	}

	@Override
	public int getCommandCode() {
		return 0x4072;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The response decides from this stored value, not from the reply, whether trailing LAN
		// port bytes exist, so the byte sent and the field must agree.
		builder.appendByte(_format);
		builder.appendReserved(3);
		builder.appendReserved(4);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3GetSNMPEnvironmentResponse(_format);
	}
}
