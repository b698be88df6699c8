/*
 * Builds command 0x41C6, which returns a 0-100 balancing level for each OLU in one pool. Only the
 * pool number is sent.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * プール内のOLUの均一度を表示します。<br>
 * プール内の各OLUの均一度を表す0-100(%)の値を返します。<br>
 * <br>
 * @see NIMBaseRequest
 */
public class OrcaeReadTPLUBalancingLevelRequest extends NIMBaseRequest  {
	private PositiveInt _poolNo;
	
	/**
	 * 本コマンドを生成します
	 * @param id 要求ID
	 * @param poolNo プール番号
	 */
	public OrcaeReadTPLUBalancingLevelRequest(int id, PositiveInt poolNo) {
		super(id);
		this._poolNo = poolNo;
	}

	@Override
	public int getCommandCode() {
		return 0x41C6;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The pool number as a short followed by fourteen reserved bytes. This is the same layout
		// OrcaeReadTPLUAllocationSizeRequest uses for its OLU number.
		builder.appendShort(_poolNo.intValue());
		builder.appendReserved(2);
		builder.appendReserved(12);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadTPLUBalancingLevelResponse();
	}

}
