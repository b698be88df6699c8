/*
 * Builds the time-of-day progress request, command 0x7F, with no extended parameters of its own;
 * each call of getNIMResponse returns a new SetTodProgressResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Time-Of-Day Progress Acquisition(7Fh).
 */
@NIMCommndRequest(code=0x7F,response=SetTodProgressResponse.class)
public class SetTodProgressRequest extends NIMBaseRequest {
	public SetTodProgressRequest(int requestNo) {
	        super(requestNo);
	    }
	 @Override
	    public int getCommandCode() {
	        return 0x7f;
	    }
	@Override
	public NIMResponse getNIMResponse() {
        return new SetTodProgressResponse();
	}
}
