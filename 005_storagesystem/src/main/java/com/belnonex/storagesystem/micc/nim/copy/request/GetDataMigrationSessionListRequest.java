/*
 * Builds command 16539, which asks for the data migration session list and defines no extended
 * parameters of its own. GetDataMigrationSessionListResponse parses the reply.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=16539, response=GetDataMigrationSessionListResponse.class)
public class GetDataMigrationSessionListRequest extends NIMBaseRequest {

	public GetDataMigrationSessionListRequest(int targetId) {
		super(targetId);
	}

	@Override
	public int getCommandCode() {
		return 16539;
	}

    @Override
	public NIMResponse getNIMResponse() {
		return new GetDataMigrationSessionListResponse();
	}
}
