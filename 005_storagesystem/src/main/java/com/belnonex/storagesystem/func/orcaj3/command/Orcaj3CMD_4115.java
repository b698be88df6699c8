/*
 * Subclass that only passes the target address to Orcaj3CMD_4115_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4115_Base;

import java.net.InetAddress;

/**
 * Show Volume Group状態情報(Show Volume Group)コマンド 
 */
public class Orcaj3CMD_4115 extends Orcaj3CMD_4115_Base {

	public Orcaj3CMD_4115(InetAddress ip) throws ETLException {
		super(ip);
	}
}
