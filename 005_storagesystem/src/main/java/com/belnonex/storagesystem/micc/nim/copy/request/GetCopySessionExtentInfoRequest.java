/*
 * Builds command 16543 to fetch the extent list of one copy session, answered by
 * GetCopySessionExtentInfoResponse.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16543, response=GetCopySessionExtentInfoResponse.class)
public class GetCopySessionExtentInfoRequest extends NIMBaseRequest {

	/**
	 * The session id is written as a short followed by two reserved bytes. The response reads a
	 * session id back as its first field.
	 */
	private int _sessionId;

	public GetCopySessionExtentInfoRequest(int targetId, int sessionId) {
		super(targetId);
		_sessionId = sessionId;
	}

	@Override
	public int getCommandCode() {
		return 16543;
	}

    @Override
    public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendShort(_sessionId);
		builder.appendReserved(2);
		return builder.toArray();
    }

    @Override
	public NIMResponse getNIMResponse() {
		return new GetCopySessionExtentInfoResponse();
	}
}
