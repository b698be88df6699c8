/*
 * Orcae 0010 type that hands the address and demander to CMD_0010 unchanged and overrides nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0010;
import com.belnonex.storagesystem.func.CMD_0010Demander;

import java.net.InetAddress;

public class OrcaeCMD_0010 extends CMD_0010 {

	public OrcaeCMD_0010(InetAddress address, CMD_0010Demander demander) throws ETLException {
		super(address, demander);
	}

}
