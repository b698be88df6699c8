/*
 * Sends command 315 with one byte taken from the given CryptMethod plus three reserved bytes; the
 * reply is handled by a NIMDefaultResponse with the same code.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.CryptMethod;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * The annotation names no response class; getNIMResponse supplies a NIMDefaultResponse instead.
 */
@NIMCommndRequest(code = 315)
public class ControlCryptMethodRequest extends NIMBaseRequest {
	private CryptMethod _method;

	public ControlCryptMethodRequest(int requestId, CryptMethod method) {
		super(requestId);
		_method = method;
	}

	@Override
	public int getCommandCode() {
		return 315;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// _method must be set, since getMethod is called on it when the parameters are built.
		builder.appendByte(_method.getMethod());
		builder.appendReserved(3);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
