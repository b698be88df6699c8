/*
 * Adds nothing to CMD_41AF: its one constructor passes the address and demander unchanged to the
 * base constructor and may throw ETLException.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41AF;
import com.belnonex.storagesystem.func.CMD_41AFDemander;

import java.net.InetAddress;

public class Orcaj3CMD_41AF extends CMD_41AF {

	public Orcaj3CMD_41AF(InetAddress ia, CMD_41AFDemander demander) throws ETLException {
		super(ia, demander);
	}

}
