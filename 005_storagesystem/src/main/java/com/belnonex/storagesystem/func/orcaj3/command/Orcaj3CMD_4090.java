/*
 * Subclass that only passes the target address to Orcaj3CMD_4090_Base and adds no behaviour, so
 * everything else is inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4090_Base;

import java.net.InetAddress;

/**
 * シルク情報取得(Show Version Information)コマンド
 */
public class Orcaj3CMD_4090 extends
		Orcaj3CMD_4090_Base {
	public Orcaj3CMD_4090(InetAddress ip) throws ETLException {
		super(ip);
	}

}
