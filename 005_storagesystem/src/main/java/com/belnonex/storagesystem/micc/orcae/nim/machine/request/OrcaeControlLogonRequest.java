/*
 * Builds the control-logon request, command 0x00F9, from a ControlLogon with an operation code,
 * user name and password. getExtendedParameters lays these out as fixed-width fields, and
 * getNIMResponse supplies the OrcaeControlLogonResponse that decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlLogon;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x00F9, response=OrcaeControlLogonResponse.class)
public class OrcaeControlLogonRequest extends NIMBaseRequest
{
	private ControlLogon _controlLogon;

	public OrcaeControlLogonRequest(int version, ControlLogon controlLogon)
	{
		super(version);
		this._controlLogon = controlLogon;
	}
	
	@Override
	public int getCommandCode()
	{
		return 0x00F9;
	}

	@Override
	public byte[] getExtendedParameters()
	{
		ByteArrayBuilder extnd = new ByteArrayBuilder();
		
		// The operation code and twelve reserved bytes come first; appendString is then given 16
		// and 32 as the widths of the user name and password fields.
		extnd.appendInt(_controlLogon.getOperationCode());
		extnd.appendReserved(12);
		extnd.appendString(_controlLogon.getUserName(), 16);
		extnd.appendString(_controlLogon.getPassword(), 32);

		return extnd.toArray();
	}

	/**
	 * Returns true, as the paired response does; the payload carries the password.
	 */
	@Override
	public boolean hasConfidential()
	{
		return true;
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new OrcaeControlLogonResponse();
	}
}
