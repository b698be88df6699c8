/*
 * Decodes the reply to command 0x000B into a new CommandLock. getData parses the extended
 * parameters by position, then copies the response status into the same object, so the result
 * holds both the lock details and the outcome.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import java.net.InetAddress;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.nim.util.ValueConverter;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x000B)
public class OrcaeControlCommandLockResponse extends NIMBaseResponse
{
	@Override
	public int getCommandCode()
	{
		return 0x000B;
	}

	@Override
	public boolean hasConfidential()
	{
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData()
	{
		CommandLock commandLock = new CommandLock();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		// Unlike the request, the reply has no leading operation code: its first byte is the
		// module ID, followed by three skipped bytes.
		commandLock.setModuleID(ValueConverter.getModuleId(parser.readByte()));
		parser.skip(3);
		// Exactly four bytes are taken and converted to an InetAddress by NetUtil.
		byte[] addressBytes = parser.readBytes(4);
		InetAddress inetAddress = NetUtil.getAddress(addressBytes);
		commandLock.setIpAddress(inetAddress);
		commandLock.setUniqueNumber(parser.readInt());
		commandLock.setStatus(getStatus());

		return (T) commandLock;
	}
}
