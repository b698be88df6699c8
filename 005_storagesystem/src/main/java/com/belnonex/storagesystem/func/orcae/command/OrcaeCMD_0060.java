/*
 * Orcae 0060 type that passes the address straight to CMD_0060 and adds nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0060;

import java.net.InetAddress;

public class OrcaeCMD_0060 extends CMD_0060 {

	public OrcaeCMD_0060(InetAddress address) throws ETLException {
		super(address);
	}

}
