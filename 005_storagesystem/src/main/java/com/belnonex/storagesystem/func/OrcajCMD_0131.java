package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * CMD_0131のエイリアスです。
 */
public class OrcajCMD_0131 extends CMD_0131 {

	/**
	 * コンストラクタ。CMD_0131を実行する。
	 * @param ia_ 接続先ＩＰアドレス
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0131(InetAddress ia_) throws ETLException {
		super(ia_);
	}
}
