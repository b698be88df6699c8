/*
 * Orcae 009C type that gives ip and demander to CMD_009C unchanged and overrides nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_009C;
import com.belnonex.storagesystem.func.CMD_009CDemander;

import java.net.InetAddress;

public class OrcaeCMD_009C extends CMD_009C {

	public OrcaeCMD_009C(InetAddress ip, CMD_009CDemander demander) throws ETLException {
		super(ip, demander);
	}

}
