package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * rbaase <br />
 * 通信確認(モジュール状態取得)を行う
 */
public class OrcajCMD_00F4 extends CMD_00F4 {

	/**
	 * コンストラクタ。CMD_00F4 を送信する。
	 * @param ia_ 接続先
	 * @param demander_ OrcajCMD_00F4Demander
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_00F4(InetAddress ia_, CMD_00F4Demander demander_) throws ETLException {
		// Arguments go to CMD_00F4 unchanged; demander_ is not checked here.
		super(ia_, demander_);
	}
}
