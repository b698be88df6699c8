/*
 * Subclass that only passes the target address to Orcaj3CMD_4091_Base, so everything else is
 * inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4091_Base;

import java.net.InetAddress;

/**
 * 各Web画面用制御(Set Status)コマンド
 */
public class Orcaj3CMD_4091 extends
		Orcaj3CMD_4091_Base {
	public Orcaj3CMD_4091(InetAddress ip) throws ETLException {
		super(ip);
	}

}
