/*
 * Builds command 16535, which sends one box id and is answered by CheckFRAPathConditionResponse.
 * The annotation's code, getCommandCode and the response class must stay in step so the reply goes
 * to the right parser.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16535, response=CheckFRAPathConditionResponse.class)
public class CheckFRAPathConditionRequest extends NIMBaseRequest {

	private String _boxId;
	
	public CheckFRAPathConditionRequest(int targetId, String boxId) {
		super(targetId);
		_boxId = boxId;
	}

	@Override
	public int getCommandCode() {
		return 16535;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The box id goes into a fixed 40-character field, the same width the response reads back
		// with readString(40).
		builder.appendString(_boxId, 40);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new CheckFRAPathConditionResponse();
	}
}
