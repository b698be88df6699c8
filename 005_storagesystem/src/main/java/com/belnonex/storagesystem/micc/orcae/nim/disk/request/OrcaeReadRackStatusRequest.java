/*
 * Builds command 0x4011, which reads rack, CE/DE and panel status. The constructor keeps a target
 * flag and a rack number, and getExtendedParameters packs both into the parameter block.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 筐体状態を読み出します。<br>
 * 装置を構成する筐体の状態、CE/DEの状態、
 * パネル状態を出力します。<br>
 * <br>
 * @see NIMBaseRequest
 */
@NIMCommndRequest(
	code = 0x4011,
	response = OrcaeReadRackStatusResponse.class
)
public class OrcaeReadRackStatusRequest extends NIMBaseRequest {
	private boolean _mode;
	
	private int _rackNo;

	/**
	 * 本コマンドを生成します。<br>
	 * @param id									要求ID
	 * @param mode									取得対象
	 * @param rackNo								筐体NO.
	 */
	public OrcaeReadRackStatusRequest(int id, boolean mode, int rackNo) {
		super(id);
		_mode = mode;
		_rackNo = rackNo;
	}

	@Override
	public int getCommandCode() {
		return 0x4011;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The boolean flag becomes byte 1 or 0, followed by three reserved bytes, the rack number
		// as one byte and three more reserved bytes. For mode true and rack 2, the non-reserved
		// bytes are 1 and 2.
		builder.appendByte(_mode ? 1 : 0);
		builder.appendReserved(3);
		builder.appendByte(_rackNo);
		builder.appendReserved(3);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new OrcaeReadRackStatusResponse();
	}

}
