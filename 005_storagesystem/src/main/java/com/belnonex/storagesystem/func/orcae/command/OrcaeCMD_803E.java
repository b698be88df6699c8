package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_803E_Base;

import java.net.InetAddress;
import java.util.List;

public class OrcaeCMD_803E extends OrcaeCMD_803E_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgSetLst LUN割り当て対象ボリュームリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_803E(InetAddress address, List trgSetLst) throws ETLException {
		// trgSetLst is passed on unchanged. Neither null nor element types are checked here.
		super(address, trgSetLst);
	}
}
