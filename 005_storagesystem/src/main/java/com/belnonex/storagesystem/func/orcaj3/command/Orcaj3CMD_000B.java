package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_000B_Base;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * ORCAj3の000Bコマンドオブジェクト。Orcaj3CMD_000B_Base ラッパー。
 * 
 * 説明:000Bコマンドの返却値を保持するオブジェクト
 * 
 */
public class Orcaj3CMD_000B extends Orcaj3CMD_000B_Base{

	/**
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @param typeDef
	 * @param portNo
	 * @param boxNo
	 * @param levelNo
	 * @throws UnknownHostException
	 * @throws ETLException
	 */
	public Orcaj3CMD_000B(InetAddress machine_name, int typeDef, int portNo,
			int boxNo, int levelNo) throws UnknownHostException, ETLException {
		// Only delegates; typeDef, portNo, boxNo and levelNo reach the base unchanged, so any
		// range checking of them is done there.
		super(machine_name, typeDef, portNo, boxNo, levelNo);
	}


}
