package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_402E_Base;

import java.net.InetAddress;

/**
 * ORCAj3で提供されている0x402Eコマンドオブジェクト
 * (ORCA) CMDオブジェクト
 */
public class Orcaj3CMD_402E extends Orcaj3CMD_402E_Base {


	/**
	 * コンストラクタ
	 *
	 * @param machine_name
	 *            引数。
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 *
	 */
	public Orcaj3CMD_402E(InetAddress machine_name) throws ETLException {
		// 上位クラスに処理を委譲する
		super(machine_name);
	}

}
