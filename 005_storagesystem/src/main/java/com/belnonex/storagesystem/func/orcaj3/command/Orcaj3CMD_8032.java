/*
 * Declares one constructor that forwards the address and the raw mruInstanceNoList to
 * Orcaj3CMD_8032_Base, with no further behavior of its own.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8032_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class Orcaj3CMD_8032 extends Orcaj3CMD_8032_Base {

	public Orcaj3CMD_8032(InetAddress ia, ArrayList mruInstanceNoList) throws ETLException {
		super(ia, mruInstanceNoList);
	}

}
