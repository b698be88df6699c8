/*
 * Binds the 0x009C command to the ORCAj3 set without adding behavior. The constructor hands the
 * target address and the demander's parameters unchanged to CMD_009C.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_009C;
import com.belnonex.storagesystem.func.CMD_009CDemander;

import java.net.InetAddress;

public class Orcaj3CMD_009C extends CMD_009C {

	/**
	 * @param machine_name
	 *            対象装置のアドレス。
	 * @param demander
	 *            CMD_009Cに必要なパラメータが格納されたオブジェクト。
	 * @throws ETLException
	 */
	public Orcaj3CMD_009C(InetAddress machine_name, CMD_009CDemander demander) throws ETLException {

		super(machine_name,demander);
	}

}
