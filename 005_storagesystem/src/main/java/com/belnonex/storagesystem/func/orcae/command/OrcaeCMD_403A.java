/*
 * Issues 403A for ORCAE by passing the device address, setBuiltInColorNo and initializePairFlag
 * unchanged to OrcaeCMD_403A_Base.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_403A_Base;

import java.net.InetAddress;

/**
 * ORCAE用 403A のクラスです。
 *
 */
public class OrcaeCMD_403A extends OrcaeCMD_403A_Base {
	/**
	 * OrcaeCMD_403Aを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_403A(InetAddress ia, int setBuiltInColorNo ,int initializePairFlag) throws ETLException {
		// The arguments must keep the base constructor's order: address, then setBuiltInColorNo,
		// then initializePairFlag.
		super(ia,  setBuiltInColorNo ,initializePairFlag);
	}


}
