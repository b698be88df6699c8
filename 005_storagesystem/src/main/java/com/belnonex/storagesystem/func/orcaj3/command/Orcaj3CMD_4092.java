/*
 * Subclass that only passes the target address to Orcaj3CMD_4092_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4092_Base;

import java.net.InetAddress;

/**
 * SW情報取得(Show Version Information2)コマンド
 */
public class Orcaj3CMD_4092 extends
		Orcaj3CMD_4092_Base {
	public Orcaj3CMD_4092(InetAddress ip) throws ETLException {
		super(ip);
	}

}
