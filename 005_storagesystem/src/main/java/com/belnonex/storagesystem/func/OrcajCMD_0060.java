package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 *  CMD_0060のエイリアスです
 */
public class OrcajCMD_0060 extends CMD_0060 {

	/**
	 * コンストラクタ。CMD_0060 を送信する。
	 * @param ia_ 接続先
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0060(InetAddress ia_) throws ETLException {
		// Only passes ia_ to CMD_0060; no fields or behaviour added.
		super(ia_);
	}
}
