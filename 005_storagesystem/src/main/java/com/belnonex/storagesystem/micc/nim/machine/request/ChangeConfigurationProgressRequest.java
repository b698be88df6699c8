/*
 * Builds request code 79, whose extended parameters carry a command code chosen by the caller, and
 * pairs it with a ChangeConfigurationProgressResponse that decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 79, response = ChangeConfigurationProgressResponse.class)
public class ChangeConfigurationProgressRequest extends NIMBaseRequest {
	private int _commandCode;

	public ChangeConfigurationProgressRequest(int requestId, int commandCode) {
		super(requestId);
		// _commandCode is a payload value written into the parameters; getCommandCode still always
		// returns 79.
		_commandCode = commandCode;
	}

	@Override
	public int getCommandCode() {
		return 79;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendShort(_commandCode);
		// Two reserved bytes follow the short in the parameter block.
		builder.appendReserved(2);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new ChangeConfigurationProgressResponse();
	}
}
