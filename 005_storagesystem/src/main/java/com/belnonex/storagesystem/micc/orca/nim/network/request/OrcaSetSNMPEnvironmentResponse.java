/*
 * Response for command 0x8073 that reports its command code and yields no parsed data.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * <PRE>
 * SNMP環境設定取得 コマンド用レスポンスクラス
 * </PRE>
 *
 */
@NIMCommandResponse(code = 0x8073)
public class OrcaSetSNMPEnvironmentResponse extends NIMBaseResponse {
	
	// ----------------------------------------------------------
	// コマンドコード (1バイト目)
	// ----------------------------------------------------------
	@Override
	public int getCommandCode() {
		return 0x8073;
	}

	// ----------------------------------------------------------
	// 戻り値解析
	// ----------------------------------------------------------
	@Override
	public <T> T getData() {
		// No extended parameters are read; callers of getData always receive null, whatever type
		// they expect.
		return null;
	}

}
