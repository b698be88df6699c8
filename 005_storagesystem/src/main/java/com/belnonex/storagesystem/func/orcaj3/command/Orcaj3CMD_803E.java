/*
 * Declares one constructor that forwards the address and the formattedWWNNNorPos list unchanged to
 * Orcaj3CMD_803E_Base, adding no behavior.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_803E_Base;

import java.net.InetAddress;
import java.util.List;

public class Orcaj3CMD_803E extends Orcaj3CMD_803E_Base {

	public Orcaj3CMD_803E(InetAddress ia, List formattedWWNNNorPos) throws ETLException {
		super(ia, formattedWWNNNorPos);
	}

}
