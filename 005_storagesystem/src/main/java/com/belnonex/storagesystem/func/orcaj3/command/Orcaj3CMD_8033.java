/*
 * Declares one constructor that passes the address and the cacheLUInstanceNo array to
 * Orcaj3CMD_8033_Base, and has no other members.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8033_Base;

import java.net.InetAddress;

public class Orcaj3CMD_8033 extends Orcaj3CMD_8033_Base {

	public Orcaj3CMD_8033(InetAddress ia, int[] cacheLUInstanceNo) throws ETLException {
		super(ia, cacheLUInstanceNo);
	}
}
