/*
 * Encodes the Snap OPC+ generation query as a 4-byte block holding the mode and a session id.
 * getNIMResponse pairs it with the matching response parser, and the annotation repeats
 * getCommandCode's 16630.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Snap OPC+世代情報取得リクエスト
 */
@NIMCommndRequest(code=16630,response=Orcaj3GetSnapOPCPlusGenerationInformationResponse.class)
public class Orcaj3GetSnapOPCPlusGenerationInformationRequest extends NIMBaseRequest {
	public static final int MODE_ALL = 2;
	public static final int MODE_SPECIFIC = 1;
	private int _mode;
	private int _sessionId;

	public Orcaj3GetSnapOPCPlusGenerationInformationRequest(int moduleId, int mode, int sessionId) {
		super(moduleId);

		_mode = mode;
		_sessionId = sessionId;
	}

	@Override
	public int getCommandCode() {
		return 16630;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		builder.appendShort(_mode); // Mode
		// The session id is sent only for MODE_SPECIFIC (1); for MODE_ALL (2) or any other mode
		// the field is 0. For example, mode 2 with session 5 still sends 0.
		builder.appendShort((_mode == MODE_SPECIFIC) ? _sessionId : 0); // Session ID

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3GetSnapOPCPlusGenerationInformationResponse();
	}
}
