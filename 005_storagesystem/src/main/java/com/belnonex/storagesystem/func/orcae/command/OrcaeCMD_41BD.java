/*
 * Declares the target-specific variant of CMD_41BD, which takes only the device address and adds
 * nothing to the superclass.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41BD;

import java.net.InetAddress;

public class OrcaeCMD_41BD extends CMD_41BD {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_41BD(InetAddress address) throws ETLException {
		super(address);
	}
}
