package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.Orcaj3CMD_0110_Base;

import java.net.InetAddress;

public class Orcaj3CMD_0110 extends Orcaj3CMD_0110_Base {

	/**
	 * @param machine_name
	 *            対象装置の名前（またはIPアドレス）
	 * @param funcType
	 * @param machineNo
	 * @param searchType
	 * @throws ETLException
	 */
	public Orcaj3CMD_0110(InetAddress machine_name, int funcType,
			int machineNo, int searchType) throws ETLException {
		// Forwards funcType, machineNo and searchType unchanged; any checking of them is done in
		// the base class.
		super(machine_name, funcType, machineNo, searchType);
	}

}
