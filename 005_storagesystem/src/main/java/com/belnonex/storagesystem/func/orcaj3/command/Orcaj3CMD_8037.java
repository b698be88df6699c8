/*
 * Declares one constructor that forwards the address and the raw sltInstanceNoList to
 * Orcaj3CMD_8037_Base, adding no behavior of its own.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8037_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class Orcaj3CMD_8037 extends Orcaj3CMD_8037_Base {

	public Orcaj3CMD_8037(InetAddress ia, ArrayList sltInstanceNoList) throws ETLException {
		super(ia, sltInstanceNoList);
	}
}
