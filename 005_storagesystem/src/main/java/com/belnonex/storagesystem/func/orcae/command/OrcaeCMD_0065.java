/*
 * Orcae 0065 type that forwards the address, demander and lceSSIDList unchanged to CMD_0065.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0065;
import com.belnonex.storagesystem.func.CMD_0065Demander;

import java.net.InetAddress;

public class OrcaeCMD_0065 extends CMD_0065 {

	public OrcaeCMD_0065(InetAddress address, CMD_0065Demander demander, int[] lceSSIDList) throws ETLException {
		super(address, demander, lceSSIDList);
	}

}
