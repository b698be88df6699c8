package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_402C_Base;

import java.net.InetAddress;

/**
 * ORCAj3の0x402CコマンドのためのCMDオブジェクトです。 Orcaj3CMD_402C_Baseを継承します。
 */
public class Orcaj3CMD_402C extends Orcaj3CMD_402C_Base {
	

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @param target
	 *            対象装置
	 * @throws ETLException
	 */
	public Orcaj3CMD_402C(InetAddress machine_name, int target)
			throws ETLException {

		// 上位クラスにそのまま処理を委譲します
		super(machine_name, target);
		
	}

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @throws ETLException
	 */
	public Orcaj3CMD_402C(InetAddress machine_name)	throws ETLException {

		// 上位クラスにそのまま処理を委譲します
		super(machine_name);
	}

}
