package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_803B_Base;

import java.net.InetAddress;
import java.util.List;

public class OrcaeCMD_803B extends OrcaeCMD_803B_Base {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param hostGrpCnt ホスト グループ数
	 * @param lunTgtCnt LUN割り当て対象ボリューム数
	 * @param lunTgtLst LUN割当て対象ボリュームリスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_803B(InetAddress address, int hostGrpCnt, int lunTgtCnt, List lunTgtLst) throws ETLException {
		// The counts are not compared with the size of lunTgtLst here. All three arguments reach
		// the base class unchanged.
		super(address, hostGrpCnt, lunTgtCnt, lunTgtLst);
	}
}
