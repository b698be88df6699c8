/*
 * Requests the machine identity with command 0x4001 and does not override getExtendedParameters;
 * getNIMResponse returns a fresh OrcaeReadMachineIdResponse, which decodes the identity from the
 * transfer data.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x4001, response=OrcaeReadMachineIdResponse.class)
public class OrcaeReadMachineIdRequest extends NIMBaseRequest
{
	public OrcaeReadMachineIdRequest(int version)
	{
		super(version);
	}
	
	@Override
	public int getCommandCode()
	{
		return 0x4001;
	}
	
	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeReadMachineIdResponse();
	}
}
