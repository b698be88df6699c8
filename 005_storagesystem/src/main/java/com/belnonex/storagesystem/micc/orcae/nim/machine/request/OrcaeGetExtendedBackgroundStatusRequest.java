/*
 * Requests the extended background status with command 0x000F and does not override
 * getExtendedParameters; getNIMResponse returns a fresh OrcaeGetExtendedBackgroundStatusResponse
 * to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x000F, response=OrcaeGetExtendedBackgroundStatusResponse.class)
public class OrcaeGetExtendedBackgroundStatusRequest extends NIMBaseRequest
{
	public OrcaeGetExtendedBackgroundStatusRequest(int version)
	{
		super(version);
	}

	@Override
	public int getCommandCode()
	{
		return 0x000F;
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeGetExtendedBackgroundStatusResponse();
	}
}
