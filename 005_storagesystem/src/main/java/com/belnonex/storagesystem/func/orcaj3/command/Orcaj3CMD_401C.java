package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_401C_Base;

import java.net.InetAddress;

/**
 * 0x401Cコマンドのオブジェクト.Orcaj3CMD_401C_Baseを継承.
 */
public class Orcaj3CMD_401C extends Orcaj3CMD_401C_Base {
	
	/**
	 * コンストラクタ
	 * 
	 * @param machine_name
	 *            引数
	 * @throws ETLException
	 *             InetAddressでキャストしたときの例外
	 * 
	 */
	public Orcaj3CMD_401C(InetAddress machine_name) throws ETLException {

		// Address-only form; the adapter choice is left to the base class.
		super(machine_name);
	}
	
	/**
	 * アダプタ番号を指定するコンストラクタ.
	 * 
	 * @param ioNo アダプタ番号(10進)
	 * @param machine_name 実機のアドレス
	 * @throws ETLException
	 */
	public Orcaj3CMD_401C(InetAddress machine_name, int ioNo) throws ETLException {

		// ioNo is the adapter number in decimal and is passed to the base unchanged.
		super(machine_name, ioNo);
	}
}
