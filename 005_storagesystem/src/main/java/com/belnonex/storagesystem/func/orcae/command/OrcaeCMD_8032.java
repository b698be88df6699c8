/*
 * Declares the target-specific variant of OrcaeCMD_8032_Base, which forwards the address and the
 * target host-response list to that base class unchanged.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8032_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaeCMD_8032 extends OrcaeCMD_8032_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgHostRespLst 対象ホストレスポンスリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8032(InetAddress address, ArrayList trgHostRespLst) throws ETLException {
		// Passes the list object itself to the base class.
		super(address, trgHostRespLst);
	}
}
