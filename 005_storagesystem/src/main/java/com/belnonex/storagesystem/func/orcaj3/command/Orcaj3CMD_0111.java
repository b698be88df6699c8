/*
 * Binds the 0x0111 command to the ORCAj3 set. The single constructor passes the target address to
 * Orcaj3CMD_0111_Base and adds nothing.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_0111_Base;

import java.net.InetAddress;

public class Orcaj3CMD_0111 extends Orcaj3CMD_0111_Base {

	/**
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @throws ETLException
	 */
	public Orcaj3CMD_0111(InetAddress machine_name) throws ETLException {
		super(machine_name);
	}

}
