/*
 * Requests command 0x4115 without overriding getExtendedParameters and returns an
 * Orcaj3ReadEcologyScheduleResponse to parse the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 省エネスケジュールレポートコマンド
 * 
 * @see Orcaj3ReadEcologyScheduleResponse
 */
public class Orcaj3ReadEcologyScheduleRequest extends NIMBaseRequest {
	/**
	 * コンストラクタ。
	 * 
	 * @param instanceId NIM-PROXYのインスタンスID
	 */
	public Orcaj3ReadEcologyScheduleRequest(int instanceId) {
		super(instanceId);
	}

	@Override
	public int getCommandCode() {
		return 0x4115;
	}
	
	@Override
	public NIMResponse getNIMResponse()
	{
		return new Orcaj3ReadEcologyScheduleResponse();
	}
}
