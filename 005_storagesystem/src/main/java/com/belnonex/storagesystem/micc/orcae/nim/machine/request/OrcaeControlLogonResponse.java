/*
 * Decodes the control-logon reply into a new ControlLogon holding the operation code, check status
 * and authority. The reply repeats the fixed-width user name and password slots, which getData
 * skips rather than reads.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlLogon;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x00F9)
public class OrcaeControlLogonResponse extends NIMBaseResponse
{
	@Override
	public int getCommandCode()
	{
		return 0x00F9;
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
		ControlLogon controlLogon = new ControlLogon();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		controlLogon.setOperationCode(parser.readInt());
		controlLogon.setCheckStatus(parser.readByte());
		// Three bytes after the check-status byte and four reserved bytes are passed over before
		// the authority.
		parser.skip(3);
		parser.skip(4); // Reserved
		controlLogon.setAuthority(parser.readInt());
		parser.skip(16); // User name
		parser.skip(32); // Password

		return (T) controlLogon;
	}
}
