/*
 * Builds the friendly-name read request, command 0x41A0, with one mode value chosen by the caller.
 * getExtendedParameters writes the mode, and getNIMResponse returns a fresh
 * OrcaeReadFriendlyNameResponse, which reads the mode back from the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x41A0, response=OrcaeReadFriendlyNameResponse.class)
public class OrcaeReadFriendlyNameRequest extends NIMBaseRequest
{
	private int _mode;
	
	public OrcaeReadFriendlyNameRequest(int version, int mode)
	{
		super(version);
		_mode = mode;
	}
	
	@Override
	public int getCommandCode()
	{
		return 0x41A0;
	}

	@Override
	public byte[] getExtendedParameters()
	{
		ByteArrayBuilder extnd = new ByteArrayBuilder();
		// The mode byte is followed by three reserved bytes.
		extnd.appendByte(_mode);
		extnd.appendReserved(3);
		return extnd.toArray();
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeReadFriendlyNameResponse();
	}
}
