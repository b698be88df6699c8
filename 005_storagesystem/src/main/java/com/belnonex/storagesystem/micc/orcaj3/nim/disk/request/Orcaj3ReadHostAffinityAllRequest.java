/*
 * Request for command 16462 that sends only the unit number. It is linked to
 * Orcaj3ReadHostAffinityAllResponse both by the annotation and by getNIMResponse, which returns a
 * fresh instance of that class to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16462, response=Orcaj3ReadHostAffinityAllResponse.class)
public class Orcaj3ReadHostAffinityAllRequest extends NIMBaseRequest {

	public Orcaj3ReadHostAffinityAllRequest(int unitNo) {
		super(unitNo);
	}
	@Override
	public int getCommandCode() {
		return 16462;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadHostAffinityAllResponse();
	}
}
