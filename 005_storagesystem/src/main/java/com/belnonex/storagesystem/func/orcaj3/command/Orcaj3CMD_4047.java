/*
 * Subclass that only passes the target address to Orcaj3CMD_4047_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4047_Base;

import java.net.InetAddress;

/**
 * Target H/Wステータス情報取得(Show Environmental Status)コマンド
 */
public class Orcaj3CMD_4047 extends
		Orcaj3CMD_4047_Base {
	public Orcaj3CMD_4047(InetAddress ip) throws ETLException {
		super(ip);
	}

}
