/*
 * Subclass that passes the target address and volume number unchanged to Orcaj3CMD_41A0_Base and
 * adds no behaviour of its own.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_41A0_Base;

import java.net.InetAddress;

/**
 * P-VOLのボリューム層保護設定モード取得(Show Protection Mode)コマンド
 */
public class Orcaj3CMD_41A0 extends Orcaj3CMD_41A0_Base {
	public Orcaj3CMD_41A0(InetAddress ip, int volNo) throws ETLException {
		super(ip, volNo);
	}
}
