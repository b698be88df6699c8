package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_809D_Base;

import java.net.InetAddress;

public class OrcaeCMD_809D extends OrcaeCMD_809D_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgVolLst LUN割り当て対象ボリューム定義情報リスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_809D(InetAddress address, int [] trgVolLst) throws ETLException {
		// trgVolLst is passed on as given, with no null, length or range check here.
		super(address, trgVolLst);
	}
}
