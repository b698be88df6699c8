/*
 * Binds the 0x0005 command to the ORCAj3 command set. The class adds no state or behavior of its
 * own and passes the target address to Orcaj3CMD_0005_Base.
 */
package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_0005_Base;

import java.net.InetAddress;

/**
 * ORCAシリーズ0005コマンドオブジェクト。 Orcaj3CMD_0005_Base を継承する。
 * 
 */
public class Orcaj3CMD_0005 extends Orcaj3CMD_0005_Base{
	
	/**
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @throws ETLException
	 */
	public Orcaj3CMD_0005(InetAddress machine_name) throws ETLException {
		super(machine_name);
	}

}
