/*
 * Requests the subsystem mode table with command 0x0062 and does not override
 * getExtendedParameters; getNIMResponse returns a fresh OrcaeGetSubsystemModeResponse to decode
 * the thirty-two mode bytes.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x0062, response=OrcaeGetSubsystemModeResponse.class)
public class OrcaeGetSubsystemModeRequest extends NIMBaseRequest
{
	public OrcaeGetSubsystemModeRequest(int version)
	{
		super(version);
	}

	@Override
	public int getCommandCode()
	{
		return 0x0062;
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeGetSubsystemModeResponse();
	}
}
