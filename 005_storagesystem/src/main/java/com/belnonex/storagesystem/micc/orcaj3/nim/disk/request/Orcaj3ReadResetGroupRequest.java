/*
 * Request for command 16448 that sends only the unit number; getNIMResponse returns an
 * Orcaj3ReadResetGroupResponse to decode the reset group bitmap.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadResetGroupRequest extends NIMBaseRequest {

	public Orcaj3ReadResetGroupRequest(int unitNo) {
		super(unitNo);
	}

	@Override
	public int getCommandCode() {
		return 16448;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadResetGroupResponse();
	}
}
