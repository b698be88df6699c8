/*
 * Requests REC consistency buffer information with command code 0x40f1 for a module; replies are
 * parsed by OrcaeReadRECConsistencyBufferInformationResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeReadRECConsistencyBufferInformationRequest extends NIMBaseRequest {

	public OrcaeReadRECConsistencyBufferInformationRequest(int moduleId) {
		super(moduleId);
	}

	@Override
	public int getCommandCode() {
		return 0x40f1;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadRECConsistencyBufferInformationResponse();
	}
}
