/*
 * Orcae 00F4 type that hands the address and demander to CMD_00F4 unchanged and overrides nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_00F4;
import com.belnonex.storagesystem.func.CMD_00F4Demander;

import java.net.InetAddress;

public class OrcaeCMD_00F4 extends CMD_00F4 {

	public OrcaeCMD_00F4(InetAddress address, CMD_00F4Demander demander) throws ETLException {
		super(address, demander);
	}

}
