/*
 * Subclass that only passes the target address to Orcaj3CMD_403C_Base, so everything else is
 * inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_403C_Base;

import java.net.InetAddress;

/**
 * Show Cache Information コマンド
 */
public class Orcaj3CMD_403C extends
		Orcaj3CMD_403C_Base {
	public Orcaj3CMD_403C(InetAddress ip) throws ETLException {
		super(ip);
	}
}
