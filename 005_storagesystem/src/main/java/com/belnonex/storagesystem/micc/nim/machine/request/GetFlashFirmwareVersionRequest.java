/*
 * Sends command 16544 and passes a size, 64 by default, to the GetFlashFirmwareVersionResponse it
 * creates for the reply.
 */
package com.belnonex.storagesystem.micc.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16544, response = GetFlashFirmwareVersionResponse.class)
public class GetFlashFirmwareVersionRequest extends NIMBaseRequest {
	public static final int SIZE_OF_ADAPTER_INFO_ORCAE = 64;
	public static final int SIZE_OF_ADAPTER_INFO_ORCA = 64;
	public static final int SIZE_OF_ADAPTER_INFO_ORCJ3 = 16;
	public static final int SIZE_OF_ADAPTER_INFO_ORCJ = 16;

	private int _size = SIZE_OF_ADAPTER_INFO_ORCA;

	public GetFlashFirmwareVersionRequest(int requestId) {
		super(requestId);
	}

	/**
	 * setSize must be called before getNIMResponse to take effect, since the size is copied into
	 * the response only when that response is created.
	 */
	public void setSize(int size) {
		_size = size;
	}

	@Override
	public int getCommandCode() {
		return 16544;
	}

	@Override
	public NIMResponse getNIMResponse() {
		GetFlashFirmwareVersionResponse response = new GetFlashFirmwareVersionResponse();
		response.setSize(_size);
		return response;
	}
}
