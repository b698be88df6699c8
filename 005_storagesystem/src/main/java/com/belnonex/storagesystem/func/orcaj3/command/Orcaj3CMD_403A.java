/*
 * Subclass that passes the target address, host number and target number unchanged to
 * Orcaj3CMD_403A_Base and adds nothing else.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_403A_Base;

import java.net.InetAddress;

/**
 * Target設定(Set Target) コマンド 
 */
public class Orcaj3CMD_403A extends Orcaj3CMD_403A_Base {

	public Orcaj3CMD_403A(InetAddress ip, int host, int target) throws ETLException {
		super(ip, host, target);
	}
}
