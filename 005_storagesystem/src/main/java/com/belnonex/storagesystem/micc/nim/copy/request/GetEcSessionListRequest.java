/*
 * Builds command 16528 for the EC session list. The constructor's size is not sent. Instead it is
 * handed to the GetEcSessionListResponse that getNIMResponse creates.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16528, response=GetEcSessionListResponse.class)
public class GetEcSessionListRequest extends NIMBaseRequest {

	/**
	 * Public size constants: the ORCAE and ORCA pair share 16384, and the ORCAJ and ORCAJ3 pair
	 * share 1024.
	 */
	public static final int MAX_SIZE_ORCAE = 16384;
	public static final int MAX_SIZE_ORCAJ = 1024;
	public static final int MAX_SIZE_ORCA = 16384;
	public static final int MAX_SIZE_ORCAJ3 = 1024;
	
	/**
	 * Forwarded unchanged to the response, which passes it to the EcSessionList constructor.
	 */
	private int _size;

	public GetEcSessionListRequest(int targetId, int size) {
		super(targetId);
		_size = size;
	}

	@Override
	public int getCommandCode() {
		return 16528;
	}

    @Override
	public NIMResponse getNIMResponse() {
		return new GetEcSessionListResponse(_size);
	}
}
