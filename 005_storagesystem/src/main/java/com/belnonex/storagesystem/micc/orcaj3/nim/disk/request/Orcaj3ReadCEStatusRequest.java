/*
 * Requests CE status with command 0x4012. The boolean mode becomes the first byte of the extended
 * parameters, and the reply is decoded by Orcaj3ReadCEStatusResponse.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4012, response = Orcaj3ReadCEStatusResponse.class)
public class Orcaj3ReadCEStatusRequest extends NIMBaseRequest {
	private boolean _mode;

	public Orcaj3ReadCEStatusRequest(int requestCommandId, boolean mode) {
		super(requestCommandId);
		this._mode = mode;
	}

	@Override
	public int getCommandCode() {
		return 0x4012;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// True is sent as 0x01 and false as 0x00, followed by three reserved bytes, so the
		// parameter block has the same length either way.
		builder.appendByte(_mode ? 0x01 : 0x00);
		builder.appendReserved(3);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadCEStatusResponse();
	}

}
