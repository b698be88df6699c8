/*
 * Requests model supplement information with command 0x41AE and does not override
 * getExtendedParameters; getNIMResponse returns a fresh
 * OrcaeReadModelSupplementInformationResponse, the same class the annotation names.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x41AE, response=OrcaeReadModelSupplementInformationResponse.class)
public class OrcaeReadModelSupplementInformationRequest extends NIMBaseRequest
{
	public OrcaeReadModelSupplementInformationRequest(int version)
	{
		super(version);
	}
	
	@Override
	public int getCommandCode()
	{
		return 0x41AE;
	}
	
	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeReadModelSupplementInformationResponse();
	}
}
