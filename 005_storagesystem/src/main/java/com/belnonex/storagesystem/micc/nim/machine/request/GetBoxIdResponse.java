/*
 * Reads the box ID with readString(40) from the start of the reply's extended parameters and wraps
 * it in a BoxId; no end check follows.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BoxId;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 5)
public class GetBoxIdResponse extends NIMBaseResponse {

	public GetBoxIdResponse() {
	}

	@Override
	public int getCommandCode() {
		return 5;
	}

	@Override
	public <T> T getData() {
		BoxId id = new BoxId();
		byte[] extendedParameters = getExtendedParameters();
		id.setBoxId(new ByteArrayParser(extendedParameters).readString(40));
		return (T) id;
	}
}
