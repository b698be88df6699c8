/*
 * Builds the command-lock request, command 0x000B, from a CommandLock kept by the constructor.
 * getExtendedParameters turns that object into the byte payload, and getNIMResponse returns a
 * fresh OrcaeControlCommandLockResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * The code here must equal getCommandCode, and the response class must match the object
 * getNIMResponse creates.
 */
@NIMCommndRequest(code=0x000B, response=OrcaeControlCommandLockResponse.class)
public class OrcaeControlCommandLockRequest extends NIMBaseRequest
{
	private CommandLock _commandLock;

	public OrcaeControlCommandLockRequest(int version, CommandLock commandLock)
	{
		super(version);
		this._commandLock = commandLock;
	}
	
	@Override
	public int getCommandCode()
	{
		return 0x000B;
	}

	@Override
	public byte[] getExtendedParameters()
	{
		// Wire order is operation code byte, three reserved bytes, module ID byte, three reserved
		// bytes, the raw address bytes, then the unique number; the response reads module ID,
		// address and unique number back in that sequence.
		ByteArrayBuilder extnd = new ByteArrayBuilder();		
		extnd.appendByte(_commandLock.getOperationCode().value());
		extnd.appendReserved(3);
		extnd.appendByte(_commandLock.getModuleID().value());
		extnd.appendReserved(3);
		// getAddress gives the address in network byte order, and every byte of it is copied.
		byte[] ipAddress = _commandLock.getIpAddress().getAddress();
		extnd.appendByteArray(ipAddress, 0, ipAddress.length);
		extnd.appendInt(_commandLock.getUniqueNumber());

		return extnd.toArray();
	}

	@Override
	public boolean hasConfidential()
	{
		return true;
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeControlCommandLockResponse();
	}
}
