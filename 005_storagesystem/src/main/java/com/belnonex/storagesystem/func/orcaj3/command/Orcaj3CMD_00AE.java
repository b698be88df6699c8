/*
 * Binds the 0x00AE command to the ORCAj3 set. The only constructor passes the target address to
 * Orcaj3CMD_00AE_Base and adds nothing else.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_00AE_Base;

import java.net.InetAddress;

public class Orcaj3CMD_00AE extends Orcaj3CMD_00AE_Base {

	/**
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @throws ETLException
	 */
	public Orcaj3CMD_00AE(InetAddress machine_name) throws ETLException {
		super(machine_name);
	}


}
