/*
 * Builds request 0x2b for one remote box. The box id is written into the extended parameters, and
 * getNIMResponse supplies the GetRemoteTuneupTimeResponse that decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x0000002b, response = GetRemoteTuneupTimeResponse.class)
public class GetRemoteTuneupTimeRequest extends NIMBaseRequest {
	private String _boxId;

	public GetRemoteTuneupTimeRequest(int immediateValue, String boxId) {
		super(immediateValue);
		_boxId = boxId;
	}

	/**
	 * Returns the same value as the annotation's code; keep the two equal.
	 */
	@Override
	public int getCommandCode() {
		return 0x0000002b;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The box id is written into a fixed 40-byte field followed by 4 reserved bytes, matching
		// the 40-byte id the response reads back.
		builder.appendString(_boxId, 40);
		builder.appendReserved(4);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new GetRemoteTuneupTimeResponse();
	}

}
