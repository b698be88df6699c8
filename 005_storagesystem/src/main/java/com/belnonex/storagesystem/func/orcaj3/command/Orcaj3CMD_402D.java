package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_402D_Base;

import java.net.InetAddress;

/**
 * 0x402Dコマンドのオブジェクト。
 * 
 */
public class Orcaj3CMD_402D extends Orcaj3CMD_402D_Base {

	/**
	 * コンストラクタ
	 * 
	 * @param machineName
	 *            対象装置
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 */
	public Orcaj3CMD_402D(InetAddress machineName) throws ETLException {

		// ORCAでは特に処理なしで親を呼ぶ
		super(machineName);
	}

}
