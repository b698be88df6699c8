/*
 * Builds command 16649 to ask for the session list of one blun, answered by
 * GetBLUSessionListInformationResponse.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16649, response=GetBLUSessionListInformationResponse.class)
public class GetBLUSessionListInformationRequest extends NIMBaseRequest {

	/**
	 * The blun whose sessions are requested. It is written as a short, and the response reads a
	 * blun back as its first field.
	 */
	private int _blun;

	public GetBLUSessionListInformationRequest(int targetId, int blun) {
		super(targetId);
		_blun = blun;
	}

	@Override
	public int getCommandCode() {
		return 16649;
	}

    @Override
    public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendShort(_blun);
		// Two reserved bytes follow the short, the same shape GetCopySessionExtentInfoRequest uses
		// for its session id.
		builder.appendReserved(2);
		return builder.toArray();
    }

    @Override
	public NIMResponse getNIMResponse() {
		return new GetBLUSessionListInformationResponse();
	}
}
