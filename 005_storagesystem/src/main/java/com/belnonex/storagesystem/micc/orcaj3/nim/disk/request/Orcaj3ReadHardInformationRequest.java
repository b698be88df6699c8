/*
 * Requests command 0x401F without overriding getExtendedParameters and returns an
 * Orcaj3ReadHardInformationResponse to parse the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ハード構成情報レポートコマンド
 * 
 * @see Orcaj3ReadHardInformationResponse
 */
public class Orcaj3ReadHardInformationRequest extends NIMBaseRequest {
	/**
	 * コンストラクタ。
	 * 
	 * @param instanceId NIM-PROXYのインスタンスID
	 */
	public Orcaj3ReadHardInformationRequest(int instanceId) {
		super(instanceId);
	}

	@Override
	public int getCommandCode() {
		return 0x401F;
	}

	@Override
	public NIMResponse getNIMResponse()
	{
		return new Orcaj3ReadHardInformationResponse();
	}
}
