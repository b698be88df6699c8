/*
 * Sends command 16490 with an operation code and a cache size. It keeps the CM count only to hand
 * it to the response, which needs it to know how many per-CM records follow.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16490, response = ControlBindInCacheSizeResponse.class)
public class ControlBindInCacheSizeRequest extends NIMBaseRequest {
	private int _cmCount;
	private int _operationCode;
	private int _cacheSize;

	public ControlBindInCacheSizeRequest(int requestId, int cmCount, int operationCode, int cacheSize) {
		super(requestId);
		_cmCount = cmCount;
		_operationCode = operationCode;
		_cacheSize = cacheSize;
	}

	@Override
	public int getCommandCode() {
		return 16490;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// Layout: one operation-code byte, three reserved bytes, then the cache size as an int;
		// _cmCount is not sent.
		builder.appendByte(_operationCode);
		builder.appendReserved(3);
		builder.appendInt(_cacheSize);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new ControlBindInCacheSizeResponse(_cmCount);
	}
}
