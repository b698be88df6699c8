/*
 * Declares one constructor that passes the address, concurrency, type and instanceNoList, in that
 * order, to Orcaj3CMD_803B_Base; it has no other behavior.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_803B_Base;

import java.net.InetAddress;
import java.util.List;

public class Orcaj3CMD_803B extends Orcaj3CMD_803B_Base{

	public Orcaj3CMD_803B(
			InetAddress ia, int concurrency, int type, List instanceNoList) throws ETLException {
		super(ia, concurrency,type,instanceNoList);
	}
}
