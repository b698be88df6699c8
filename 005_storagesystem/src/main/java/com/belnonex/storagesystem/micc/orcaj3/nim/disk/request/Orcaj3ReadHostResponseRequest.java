/*
 * Request for command 16455 that sends nothing beyond the unit number; getNIMResponse returns an
 * Orcaj3ReadHostResponseResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadHostResponseRequest extends NIMBaseRequest {

	public Orcaj3ReadHostResponseRequest(int unitNo) {
		super(unitNo);
	}

	@Override
	public int getCommandCode() {
		return 16455;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadHostResponseResponse();
	}
}
