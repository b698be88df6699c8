/*
 * Subclass that only passes the target address to Orcaj3CMD_4113_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4113_Base;

import java.net.InetAddress;

/**
 * ストレージプール作成(Create Deleteanle Storage)コマンド 
 */
public class Orcaj3CMD_4113 extends Orcaj3CMD_4113_Base {

	public Orcaj3CMD_4113(InetAddress ip) throws ETLException {
		super(ip);
	}
}
