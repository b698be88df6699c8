package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8030_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaeCMD_8030 extends OrcaeCMD_8030_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param hostRespLst ホストレスポンス数リスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8030(InetAddress address, ArrayList hostRespLst) throws ETLException {
		// hostRespLst is a raw ArrayList. Its element types are not checked here before the base
		// class receives it.
		super(address, hostRespLst);
	}
}
