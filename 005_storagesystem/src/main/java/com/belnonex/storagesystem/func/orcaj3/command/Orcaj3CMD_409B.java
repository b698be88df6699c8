/*
 * Subclass that only passes the target address to Orcaj3CMD_409B_Base, so everything else is
 * inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_409B_Base;

import java.net.InetAddress;

/**
 * Host制御(Online Config)コマンド
 */
public class Orcaj3CMD_409B extends Orcaj3CMD_409B_Base {
	public Orcaj3CMD_409B(InetAddress ip) throws ETLException {
		super(ip);
	}
}
