/*
 * Requests CA list information with command 0x4018. The suppress-mode flag becomes the first
 * extended parameter byte, padded with three reserved bytes, and the reply goes to
 * Orcaj3ReadCaListInformationResponse.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4018, response = Orcaj3ReadCaListInformationResponse.class)
public class Orcaj3ReadCaListInformationRequest extends NIMBaseRequest {
	private boolean _suppressMode;

	private int SUPPRESS_MODE_OFF = 0x00;

	private int SUPPRESS_MODE_ON = 0x01;

	public Orcaj3ReadCaListInformationRequest(int requestCommandId, boolean suppressMode) {
		super(requestCommandId);
		this._suppressMode = suppressMode;
	}

	@Override
	public int getCommandCode() {
		return 0x4018;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// True selects SUPPRESS_MODE_ON (0x01) and false selects SUPPRESS_MODE_OFF (0x00).
		if (_suppressMode) {
			builder.appendByte(SUPPRESS_MODE_ON);
		} else {
			builder.appendByte(SUPPRESS_MODE_OFF);
		}
		// The padding keeps the block one flag byte plus three reserved bytes, whatever the mode.
		builder.appendReserved(3);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadCaListInformationResponse();
	}

}
