package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8031_Base;

import java.net.InetAddress;

public class OrcaeCMD_8031 extends OrcaeCMD_8031_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgPortLst 対象ポートリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8031(InetAddress address, int [] trgPortLst) throws ETLException {
		// trgPortLst is passed on as given, with no null, length or range check here.
		super(address, trgPortLst);
	}
}
