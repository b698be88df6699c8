/*
 * Requests lock information with command 0x4009 and does not override getExtendedParameters;
 * getNIMResponse returns a fresh OrcaeReadLockInformationResponse, which parses both the extended
 * parameters and the transfer data.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x4009, response=OrcaeReadLockInformationResponse.class)
public class OrcaeReadLockInformationRequest extends NIMBaseRequest
{
	public OrcaeReadLockInformationRequest(int version)
	{
		super(version);
	}

	@Override
	public int getCommandCode()
	{
		return 0x4009;
	}
	
	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeReadLockInformationResponse();
	}
}
