/*
 * Wraps an arbitrary command described by a NIMData. Its code, extended parameters and transfer
 * data are taken at construction and returned as they are, and the optional status list is passed
 * on to the GeneralNIMResponse it creates.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * The annotation gives code 0, but getCommandCode returns the code taken from the NIMData.
 */
@NIMCommndRequest(code = 0, response = GeneralNIMResponse.class)
public class GeneralNIMRequest extends NIMBaseRequest {
	private int _commandCode;
	private byte[] _extendedParameters;
	private byte[] _transferData;
	private List<Integer> _statusList;

	public GeneralNIMRequest(int requestId, NIMData data) {
		super(requestId);
		_commandCode = data.getCommandCode();
		_extendedParameters = data.getExtendedParameters();
		_transferData = data.getTransferData();
	}

	public GeneralNIMRequest(int requestId, NIMData data, List<Integer> statusList) {
		this(requestId, data);
		_statusList = statusList;
	}

	@Override
	public int getCommandCode() {
		return _commandCode;
	}

	@Override
	public byte[] getExtendedParameters() {
		return _extendedParameters;
	}

	@Override
	public byte[] getTransferData() {
		return _transferData;
	}

	@Override
	public NIMResponse getNIMResponse() {
		// Without a status list the one-argument response constructor is used; otherwise the list
		// goes to the base response.
		if (_statusList == null) {
			return new GeneralNIMResponse(_commandCode);
		}
		return new GeneralNIMResponse(_commandCode, _statusList);
	}
}
