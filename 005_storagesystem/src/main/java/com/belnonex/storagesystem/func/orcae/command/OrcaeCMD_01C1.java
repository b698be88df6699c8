/*
 * Orcae 01C1 type that passes the address to CMD_01C1 and adds nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_01C1;

import java.net.InetAddress;

public class OrcaeCMD_01C1 extends CMD_01C1 {

	public OrcaeCMD_01C1(InetAddress address) throws ETLException {
		super(address);
	}
}
