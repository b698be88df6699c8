/*
 * Request 0x0122 sends one ControlExtendedFuncInfo setting as extended parameters: the type as a
 * short, the value as a byte, and then reserved padding. The reply is a NIMDefaultResponse with
 * the same command code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlExtendedFuncInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x0122)
public class OrcaeSetControlExtendedFunctionRequest extends NIMBaseRequest {
	private ControlExtendedFuncInfo _cefInfo;
	
	/**
	 * cefInfo is used only when getExtendedParameters runs, so it must not be null by then.
	 */
	public OrcaeSetControlExtendedFunctionRequest(int requestNo, ControlExtendedFuncInfo cefInfo) {
		super(requestNo);
		_cefInfo = cefInfo;
	}
	
	@Override
	public int getCommandCode() {
		return 0x0122;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder bab = new ByteArrayBuilder();
		bab.appendShort(_cefInfo.getType());
		bab.appendByte(_cefInfo.getValue());
		// The reserved bytes keep the parameter block at a fixed length after the type and value.
		bab.appendReserved(1);
		bab.appendReserved(12);
		return bab.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
