/*
 * Decodes the 0x000C reply into a BackgroundStatus whose only value is an unsigned int read from
 * the start of the extended parameters.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.BackgroundStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x000C)
public class OrcaeGetBackgroundStatusResponse extends NIMBaseResponse
{
	@Override
	public int getCommandCode()
	{
		return 0x000C;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		BackgroundStatus backgroundStatus = new BackgroundStatus();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

		// The extended variant, command 0x000F, reads an unsigned long into this same setter.
		backgroundStatus.setBackgroundStatus(parser.readUnsignedInt());

		return (T) backgroundStatus;
	}
}
