package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0065;
import com.belnonex.storagesystem.func.CMD_0065Demander;

import java.net.InetAddress;

/**
 * ORCAj_3 0065コマンドオブジェクト
 * 
 */
public class Orcaj3CMD_0065 extends CMD_0065 {
	
	/**
	 * コンストラクタ
	 *
	 * @param machine_name 引数
	 * @param demander 引数
	 * @param ec 引数
	 *
	 * @throws ETLException InetAddressでキャストしたときの例外
	 *
	 */
	public Orcaj3CMD_0065(InetAddress machine_name,
			CMD_0065Demander demander, int[] ec) throws ETLException {
		// 上位クラスにそのまま処理を委譲します
		super(machine_name, demander, ec);
	}
}
