/*
 * Returns any reply unparsed: getData packs the command code, extended parameters, transfer data
 * and status into a new NIMData, so callers decode the bytes themselves.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.List;

@NIMCommandResponse(code = 0)
public class GeneralNIMResponse extends NIMBaseResponse {
	private int _commandCode;

	public GeneralNIMResponse(int commandCode) {
		_commandCode = commandCode;
	}

	public GeneralNIMResponse(int commandCode, List<Integer> statusList) {
		// The status list is handed to NIMBaseResponse; the one-argument constructor leaves it to
		// the base default.
		super(statusList);
		_commandCode = commandCode;
	}

	@Override
	public int getCommandCode() {
		return _commandCode;
	}

	@Override
	public <T> T getData() {
		NIMData data = new NIMData();
		data.setCommandCode(_commandCode);
		data.setExtendedParameters(getExtendedParameters());
		data.setTransferData(getTransferData());
		data.setCommandStatus(getStatus());
		return (T) data;
	}
}
