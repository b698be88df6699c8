/*
 * Decodes the 0x000F reply into the same BackgroundStatus type used for command 0x000C, but from a
 * wider field.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x000F)
public class OrcaeGetExtendedBackgroundStatusResponse extends NIMBaseResponse
{
	@Override
	public int getCommandCode()
	{
		return 0x000F;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		BackgroundStatus backgroundStatus = new BackgroundStatus();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

		// The result of readUnsignedLong is converted with longValue before it is stored; the
		// 0x000C reply uses readUnsignedInt here.
		backgroundStatus.setBackgroundStatus(parser.readUnsignedLong().longValue());

		return (T) backgroundStatus;
	}
}
