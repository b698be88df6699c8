package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * CMD_009CへのAliasです。
 *
 */
public class OrcajCMD_009C extends CMD_009C {

	/**
	 * コンストラクタ。CMD_009C を送信する。
	 * @param ia_ 接続先
	 * @param demander_ demander
	 * @throws ETLException　ETL例外
	 */
	public OrcajCMD_009C(InetAddress ia_, CMD_009CDemander demander_) throws
			ETLException {
		// Arguments go to CMD_009C unchanged; demander_ is not checked here.
		super(ia_, demander_);
	}
}
