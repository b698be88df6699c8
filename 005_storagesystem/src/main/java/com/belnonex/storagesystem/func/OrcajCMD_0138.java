package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * CMD_0138のエイリアスです。
 */
public class OrcajCMD_0138 extends CMD_0138 {

	/**
	 * コンストラクタ。<br />
	 * CMD_0138を実行する。<br />
	 * @param ia_ 接続先ＩＰアドレス
	 * @param dest_ IOスレイブのＩＰアドレス
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0138(InetAddress ia_, int dest_) throws ETLException {
		super(ia_, dest_);
	}
}
