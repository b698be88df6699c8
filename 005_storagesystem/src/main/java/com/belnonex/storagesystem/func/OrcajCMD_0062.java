package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * CMD_0062のエイリアスです
 */
public class OrcajCMD_0062 extends CMD_0062 {

	/**
	 * コンストラクタ。CMD_0062 を送信する。
	 * @param ia_ 接続先
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0062(InetAddress ia_) throws ETLException {
		// Only passes ia_ to CMD_0062; no fields or behaviour added.
		super(ia_);
	}
}
