/*
 * Requests the background status with command 0x000C and does not override getExtendedParameters;
 * getNIMResponse returns a fresh OrcaeGetBackgroundStatusResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x000C, response=OrcaeGetBackgroundStatusResponse.class)
public class OrcaeGetBackgroundStatusRequest extends NIMBaseRequest
{
	public OrcaeGetBackgroundStatusRequest(int version)
	{
		super(version);
	}

	@Override
	public int getCommandCode()
	{
		return 0x000C;
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeGetBackgroundStatusResponse();
	}
}
