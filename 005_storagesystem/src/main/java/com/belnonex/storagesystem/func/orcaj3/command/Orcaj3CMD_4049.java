/*
 * Subclass that only passes the target address to Orcaj3CMD_4049_Base, so everything else is
 * inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4049_Base;

import java.net.InetAddress;

/**
 * READY LEDの制御(Set NV Indicator)コマンド
 */
public class Orcaj3CMD_4049 extends Orcaj3CMD_4049_Base {
	public Orcaj3CMD_4049(InetAddress ip) throws ETLException {
		super(ip);
	}

}
