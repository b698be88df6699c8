/*
 * Builds request 0x0110, which sends Ecology settings. The mode, watch time and limit are written
 * as bytes in the extended parameters.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologyMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Ecology機能の設定を行う
 */
@NIMCommndRequest(code=0x0110)
public class SetEcologyModeRequest extends NIMBaseRequest {

	private EcologyMode _mode;

	/**
	 * Ecology機能の設定をする
	 * 
	 * @param sequenceNo
	 * @param mode Ecologyの機能を設定する
	 */
	public SetEcologyModeRequest(int sequenceNo, EcologyMode mode) {
		super(sequenceNo);
		_mode = mode;
	}

	@Override
	public int getCommandCode() {
		return 0x0110;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// The order is mode, watch time, limit, then 1 reserved position to close the first group.
		builder.appendByte(_mode.getMode());

		builder.appendByte(_mode.getWatchTime());
		builder.appendByte(_mode.getLimit());
		builder.appendReserved(1);

		// A second group of 4 reserved positions follows the settings.
		builder.appendReserved(4);
		
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		// The reply carries no data to parse, only the default response for this command.
		return new NIMDefaultResponse(getCommandCode());
	}

}
