/*
 * ORCAj3 form of the 0x0138 command. The constructor forwards the target address and box number to
 * CMD_0138 without checking either.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_0138;

import java.net.InetAddress;

/**
 * ORCAj3における0138コマンドを発行するクラスです。
 * 
 */
public class Orcaj3CMD_0138 extends CMD_0138 {

	public Orcaj3CMD_0138(InetAddress machine_name, int boxNo) throws ETLException {
		// 上位クラスに処理を委譲
		super(machine_name, boxNo);
	}

}
