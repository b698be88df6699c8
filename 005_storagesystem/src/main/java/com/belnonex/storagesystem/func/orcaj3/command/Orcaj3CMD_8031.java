/*
 * Declares one constructor that forwards the address and the mainlineInstanceNo array unchanged to
 * Orcaj3CMD_8031_Base; nothing else is added.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8031_Base;

import java.net.InetAddress;

public class Orcaj3CMD_8031 extends Orcaj3CMD_8031_Base {

	public Orcaj3CMD_8031(InetAddress ia, int[] mainlineInstanceNo) throws ETLException {
		super(ia, mainlineInstanceNo);
	}

}
