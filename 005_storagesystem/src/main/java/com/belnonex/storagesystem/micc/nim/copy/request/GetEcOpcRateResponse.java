/*
 * Decodes command 102's reply into an EcOpcRate holding a single byte read from
 * getExtendedParameters.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.EcOpcRate;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=102)
public class GetEcOpcRateResponse extends NIMBaseResponse {

	public GetEcOpcRateResponse() {
	}

	@Override
	public int getCommandCode() {
		return 102;
	}

	@SuppressWarnings("unchecked")
    @Override
	public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
        EcOpcRate info = new EcOpcRate();
        // Only this one byte is read. Anything after it is ignored, and no printEnd check is made.
        info.setEcOpcRate(parser.readByte());
        return (T)info;
	}
}
