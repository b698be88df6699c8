/*
 * Declares one constructor that hands the address and the raw fruID list to Orcaj3CMD_8039_Base
 * unchanged; nothing else is added.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_8039_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class Orcaj3CMD_8039 extends Orcaj3CMD_8039_Base{

	public Orcaj3CMD_8039(InetAddress ia, ArrayList fruID) throws ETLException {
		super(ia, fruID);
	}


}
