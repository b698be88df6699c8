/*
 * Builds the 0x4012 CE status request, which the annotation pairs with OrcajReadCEStatusResponse.
 * getExtendedParameters sends a 4-byte block: the fault-mode flag as 1 or 0, followed by three
 * reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x4012, response=OrcajReadCEStatusResponse.class)
public class OrcajReadCEStatusRequest extends NIMBaseRequest {
	private boolean _mode;
	
	/**
	 * コンストラクタ
	 * @param UtmId 
	 */
	public OrcajReadCEStatusRequest(int UtmId, boolean mode) {
		super(UtmId);
		
		_mode = mode;
	}

	@Override
	public int getCommandCode() {
		return 0x4012;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder request = new ByteArrayBuilder();
		
		// パラメータの生成
		request.appendByte(_mode ? 1 : 0);	 // faultmode
		// Three reserved bytes after the mode byte complete the 4-byte parameter block.
		request.appendReserved(3);

		return request.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcajReadCEStatusResponse();
	}
}
