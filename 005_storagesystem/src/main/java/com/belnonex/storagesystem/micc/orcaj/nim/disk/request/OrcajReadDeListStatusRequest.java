/*
 * Builds the 0x4013 DE status request from a caller-supplied DeListStatus, which the annotation
 * pairs with OrcajReadDeListStatusResponse. The parameter block is a suppress-mode byte (1 or 0),
 * three reserved bytes, a 4-byte DE count, one byte per DE ID and two trailing reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x4013, response=OrcajReadDeListStatusResponse.class)
public class OrcajReadDeListStatusRequest extends NIMBaseRequest {
	private DeListStatus _deListStatus;
	private int SUPPRESS_MODE_OFF = 0;
	private int SUPPRESS_MODE_ON = 1;

	/**
	 * コンストラクタ
	 * @param UtmId 
	 * @param deListStatus
	 */
	public OrcajReadDeListStatusRequest(int UtmId, DeListStatus deListStatus) {
		super(UtmId);
		_deListStatus = deListStatus;
	}

	@Override
	public int getCommandCode() {
		return 0x4013;
	}


	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder request = new ByteArrayBuilder();
		
		// パラメータの生成
		if(_deListStatus.isSuppressMode()) {
			request.appendByte(SUPPRESS_MODE_ON);
		} else {
			request.appendByte(SUPPRESS_MODE_OFF);
		}
		request.appendReserved(3);  //Reserved　(3 byte)
		// The count and the ID list come from separate getters. For example, with getDeId
		// returning {0, 1, 2}, the block is 4 + 4 + 3 + 2 = 13 bytes.
		request.appendInt(_deListStatus.getDeCount());
		int[] deId = _deListStatus.getDeId();
		for(int i = 0; i < deId.length; i++) {
			request.appendByte(deId[i]);
		}
		request.appendReserved(2);  //Reserved　(2 byte) 

		return request.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcajReadDeListStatusResponse();
	}
}
