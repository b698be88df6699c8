/*
 * Builds the 0x4018 CA list request, which its annotation pairs with
 * OrcajReadCaListInformationResponse. The parameter block is a suppress-mode byte, 1 when the
 * constructor flag is true and 0 otherwise, followed by three reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x4018, response=OrcajReadCaListInformationResponse.class)
public class OrcajReadCaListInformationRequest extends NIMBaseRequest {
	private boolean _suppressMode;
	/**
	 * These are the byte values written for the suppress-mode flag: 0 when off and 1 when on.
	 */
	private int SUPPRESS_MODE_OFF = 0;
	private int SUPPRESS_MODE_ON = 1;	

	public OrcajReadCaListInformationRequest(int UtmId, boolean suppressMode) {
		super(UtmId);
		
		_suppressMode = suppressMode;
	}

	@Override
	public int getCommandCode() {
		return 0x4018;
	}


	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder request = new ByteArrayBuilder();
		
		// パラメータの生成
		if(_suppressMode) {
			request.appendByte(SUPPRESS_MODE_ON);
		} else {
			request.appendByte(SUPPRESS_MODE_OFF);
		}
		request.appendReserved(3);					//Reserved　(3 byte)

		return request.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcajReadCaListInformationResponse();
	}
}
