/*
 * Subclass that only passes the target address to Orcaj3CMD_413A_Base, so everything else is
 * inherited.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_413A_Base;

import java.net.InetAddress;

/**
 * ストレージプール情報取得(Show Storage)コマンド
 */
public class Orcaj3CMD_413A extends Orcaj3CMD_413A_Base {
	public Orcaj3CMD_413A(InetAddress ip) throws ETLException {
		super(ip);
	}
}
