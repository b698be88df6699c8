package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_4018_Base;

import java.net.InetAddress;

/**
 * ORCAJ3におけるELEMENT_FIND_4018コマンドの返却値を保持するオブジェクト
 * 
 */
public class Orcaj3CMD_4018 extends Orcaj3CMD_4018_Base {

	 /**
	 * コンストラクタ
	 * @param machine_name 実機のアドレス
	 * @param ioNo アダプタ番号
	 * @throws ETLException
	 */
	public Orcaj3CMD_4018(InetAddress machine_name, int ioNo) throws ETLException {
		// ioNo selects one adapter; the address-only form below leaves the adapter choice to the
		// base class.
		super(machine_name, ioNo);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param machine_name 実機のアドレス
	 * @throws ETLException
	 */
	public Orcaj3CMD_4018(InetAddress machine_name) throws ETLException {
		super(machine_name);
	}

}
