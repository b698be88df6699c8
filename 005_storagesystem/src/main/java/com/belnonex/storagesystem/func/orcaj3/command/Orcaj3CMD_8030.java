/*
 * Declares one constructor that passes the address and the raw mruIDList straight to
 * Orcaj3CMD_8030_Base, adding no behavior.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8030_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class Orcaj3CMD_8030 extends Orcaj3CMD_8030_Base {

	public Orcaj3CMD_8030(InetAddress ia, ArrayList mruIDList) throws ETLException {
		super(ia, mruIDList);
	}
}
