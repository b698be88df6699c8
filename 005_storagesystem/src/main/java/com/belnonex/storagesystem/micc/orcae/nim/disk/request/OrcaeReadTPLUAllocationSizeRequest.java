/*
 * Builds command 0x41C8, which reads how pool space is allocated to the MLUs of one OLU. The OLU
 * number is the only value sent.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * プール上の領域割り当て状況のうち、OLUに属するMLU上の領域割り当て状況を表示します。<br>
 * OLUに属するMLU上の領域割り当て状況を表示します。<br>
 * <br>
 * @see NIMBaseRequest
 */
public class OrcaeReadTPLUAllocationSizeRequest extends NIMBaseRequest {

	private PositiveInt _oluNo;
	
	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 * @param oluNo									ＯＬＵ番号
	 */
	public OrcaeReadTPLUAllocationSizeRequest(int id, PositiveInt oluNo) {
		super(id);
		_oluNo = oluNo;
	}

	@Override
	public int getCommandCode() {
		return 0x41C8;
	}
	
	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The OLU number is written as a short, then two and twelve reserved bytes, fourteen
		// reserved bytes in all.
		builder.appendShort(_oluNo.intValue());
		builder.appendReserved(2);
		builder.appendReserved(12);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadTPLUAllocationSizeResponse();
	}

}
