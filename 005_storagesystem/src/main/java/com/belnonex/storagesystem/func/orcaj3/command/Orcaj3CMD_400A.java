package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_400A_Base;

import java.net.InetAddress;

/**
 * ORCAへのコマンドです。
 * 
 */
public class Orcaj3CMD_400A extends Orcaj3CMD_400A_Base {

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            引数
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 * 
	 */
	public Orcaj3CMD_400A(InetAddress machine_name) throws ETLException {
		// 上位クラスに処理を委譲します
		super(machine_name);
	}

}
