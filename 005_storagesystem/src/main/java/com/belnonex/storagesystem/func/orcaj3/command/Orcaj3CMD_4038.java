/*
 * Subclass that only passes the target address to Orcaj3CMD_4038_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4038_Base;

import java.net.InetAddress;

/**
 * Readwrite権限設定(Set RW Authority)コマンド
 */
public class Orcaj3CMD_4038 extends Orcaj3CMD_4038_Base {
	public Orcaj3CMD_4038(InetAddress ip) throws ETLException {
		super(ip);
	}

}
