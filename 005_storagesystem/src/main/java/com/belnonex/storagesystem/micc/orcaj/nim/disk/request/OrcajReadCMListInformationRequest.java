/*
 * Builds the 0x401C CM list request, which its annotation pairs with
 * OrcajReadCMListInformationResponse. Its 4-byte parameter block is the fault-mode flag as 1 or 0,
 * followed by three reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x401C, response=OrcajReadCMListInformationResponse.class)
public class OrcajReadCMListInformationRequest extends NIMBaseRequest {
	/**
	 * The fault-mode flag is set once by the constructor and is the only input to
	 * getExtendedParameters.
	 */
	private boolean _mode;

	public OrcajReadCMListInformationRequest(int UtmId, boolean mode) {
		super(UtmId);
		
		_mode = mode;
	}

	@Override
	public int getCommandCode() {
		return 0x401C;
	}
	
	@Override
	public byte[] getExtendedParameters() {
        ByteArrayBuilder request = new ByteArrayBuilder();
        request.appendByte(_mode ? 1 : 0);		//faultMode
        request.appendReserved(3);				//Reserved

        return request.toArray();
    }
	
	@Override
	public NIMResponse getNIMResponse() {
		return new OrcajReadCMListInformationResponse();
	}
}
