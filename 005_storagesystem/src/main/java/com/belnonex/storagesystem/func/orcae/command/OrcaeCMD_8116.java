package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_8116_Base;

import java.net.InetAddress;

public class OrcaeCMD_8116 extends OrcaeCMD_8116_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param trgWwnCnt 対象WWN数
	 * @param trgVolCnt 対象定義ボリューム数
	 * @param trgVolLst 対象定義ボリュームリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8116(InetAddress address, int trgWwnCnt, int trgVolCnt, int [] trgVolLst) throws ETLException {
		// trgWwnCnt and trgVolCnt are not checked against trgVolLst here. The base class receives
		// them unchanged.
		super(address, trgWwnCnt, trgVolCnt, trgVolLst);
	}
}
