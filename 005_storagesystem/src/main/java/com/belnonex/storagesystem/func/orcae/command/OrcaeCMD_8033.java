package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8033_Base;

import java.net.InetAddress;

public class OrcaeCMD_8033 extends OrcaeCMD_8033_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgHGrpLst 対象HGrpリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8033(InetAddress address, int [] trgHGrpLst) throws ETLException {
		// trgHGrpLst is passed on as given, with no null, length or range check here.
		super(address, trgHGrpLst);
	}
}
