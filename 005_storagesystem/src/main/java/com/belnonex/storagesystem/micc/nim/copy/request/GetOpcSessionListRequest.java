/*
 * Builds command 16529 for the OPC session list. The constructor's size is not sent but passed to
 * the GetOpcSessionListResponse that getNIMResponse creates.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16529, response=GetOpcSessionListResponse.class)
public class GetOpcSessionListRequest extends NIMBaseRequest {

	/**
	 * Public size constants with the same values as those in GetEcSessionListRequest: 16384 for
	 * ORCAE and ORCA, 1024 for ORCAJ and ORCAJ3.
	 */
	public static final int MAX_SIZE_ORCAE = 16384;
	public static final int MAX_SIZE_ORCAJ = 1024;
	public static final int MAX_SIZE_ORCA = 16384;
	public static final int MAX_SIZE_ORCAJ3 = 1024;
	
	private int _size;

	public GetOpcSessionListRequest(int targetId, int size) {
		super(targetId);
		_size = size;
	}

	@Override
	public int getCommandCode() {
		return 16529;
	}

    @Override
	public NIMResponse getNIMResponse() {
		return new GetOpcSessionListResponse(_size);
	}
}
