/*
 * Requests CM list information with command 0x401C. It passes the boolean mode as one flag byte
 * plus three reserved bytes in the extended parameters, and returns
 * Orcaj3ReadCMListInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Read CM List Information.
 *
 */
@NIMCommndRequest(code = 0x401C, response = Orcaj3ReadCMListInformationResponse.class)
public class Orcaj3ReadCMListInformationRequest extends NIMBaseRequest {
	private boolean _mode;

	public Orcaj3ReadCMListInformationRequest(int requestCommandId, boolean mode) {
		super(requestCommandId);
		_mode = mode;
	}

	@Override
	public int getCommandCode() {
		// Must match the annotation code and the code reported by the response class.
		return 0x401C;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendByte(_mode ? 0x01 : 0x00);
		builder.appendReserved(3);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadCMListInformationResponse();
	}

}
