package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8037_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaeCMD_8037 extends OrcaeCMD_8037_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param portLst ポートリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8037(InetAddress address, ArrayList portLst) throws ETLException {
		// portLst is a raw ArrayList passed on unchanged, with no check on its elements here.
		super(address, portLst);
	}
}
