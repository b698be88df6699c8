/*
 * Subclass that only passes the target address to Orcaj3CMD_404E_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_404E_Base;

import java.net.InetAddress;

/**
 * Readonly権限取得(Show RO Authority)コマンド
 */
public class Orcaj3CMD_404E extends
		Orcaj3CMD_404E_Base {
	public Orcaj3CMD_404E(InetAddress ip) throws ETLException {
		super(ip);
	}

}
