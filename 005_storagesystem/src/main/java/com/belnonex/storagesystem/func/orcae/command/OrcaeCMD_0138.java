/*
 * Orcae 0138 type that forwards the address and substain unchanged to CMD_0138.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0138;

import java.net.InetAddress;

public class OrcaeCMD_0138 extends CMD_0138 {

	public OrcaeCMD_0138(InetAddress address, int substain) throws ETLException {
		super(address, substain);
	}

}
