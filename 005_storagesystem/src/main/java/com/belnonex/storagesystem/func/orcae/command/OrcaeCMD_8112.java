package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8112_Base;

import java.net.InetAddress;
import java.util.ArrayList;

public class OrcaeCMD_8112 extends OrcaeCMD_8112_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgWwnLst 対象WWNリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8112(InetAddress address, ArrayList trgWwnLst) throws ETLException {
		// trgWwnLst is a raw ArrayList passed on unchanged. Its element types are not checked
		// here.
		super(address, trgWwnLst);
	}
}
