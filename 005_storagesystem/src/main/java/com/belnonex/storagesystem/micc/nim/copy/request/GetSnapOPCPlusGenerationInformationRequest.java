/*
 * Builds request 0x40f6, which asks for SnapOPC+ generation data either for one session or for all
 * sessions. The extended parameters are a mode followed by a session id slot, and getNIMResponse
 * returns the matching response decoder.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x000040f6, response = GetSnapOPCPlusGenerationInformationResponse.class)
public class GetSnapOPCPlusGenerationInformationRequest extends NIMBaseRequest {
	public static final int MODE_SPECIFIC = 0x0001; // Designated LUNs mode
	public static final int MODE_ALL = 0x0002; // All LUNs mode

	/**
	 * Selects between the two modes below and decides whether _sessionId is sent.
	 */
	private int _mode;
	private int _sessionId;

	public GetSnapOPCPlusGenerationInformationRequest(int immediateValue, int mode, int sessionId) {
		super(immediateValue);

		_mode = mode;
		_sessionId = sessionId;
	}

	@Override
	public int getCommandCode() {
		return 0x000040f6;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendShort(_mode);

		// The session id is sent only in designated mode; any other mode value writes 0 in that
		// slot. For example, mode MODE_ALL with session 5 sends 2 and then 0, and the 5 is
		// ignored.
		if (_mode == MODE_SPECIFIC) {
			builder.appendShort(_sessionId);
		}
		else {
			builder.appendShort(0);
		}

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new GetSnapOPCPlusGenerationInformationResponse();
	}

}
