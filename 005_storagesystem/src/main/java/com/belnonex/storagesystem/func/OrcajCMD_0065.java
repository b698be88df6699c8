package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * CMD_0065のエイリアスです
 */
public class OrcajCMD_0065 extends CMD_0065{

	/**
	 * コンストラクタ。CMD_0065を送信する。
	 * @param ia_ 接続先
	 * @param demander_ Demander
	 * @param armgrs_ ディスク引数群
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0065(InetAddress ia_,
								CMD_0065Demander demander_, int[] armgrs_)
								throws ETLException {
		// Arguments go to CMD_0065 unchanged; demander_ and armgrs_ are not checked here.
		super(ia_, demander_, armgrs_);
	}
}
