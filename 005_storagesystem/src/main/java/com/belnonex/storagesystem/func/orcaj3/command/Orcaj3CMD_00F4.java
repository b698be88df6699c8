/*
 * ORCAj3 form of the 0x00F4 command. The constructor forwards the target address and the demander
 * to CMD_00F4 and adds no state of its own.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_00F4;
import com.belnonex.storagesystem.func.CMD_00F4Demander;

import java.net.InetAddress;

public class Orcaj3CMD_00F4 extends CMD_00F4 {

	public Orcaj3CMD_00F4(InetAddress machine_name,CMD_00F4Demander demander) throws ETLException {
		
		// 上位クラスにそのまま処理を委譲します
		super(machine_name,demander);
	}

}
