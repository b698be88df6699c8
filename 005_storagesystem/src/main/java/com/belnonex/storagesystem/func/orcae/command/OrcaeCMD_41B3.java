package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41B3;
import com.belnonex.storagesystem.func.CMD_41B3Demander;

import java.net.InetAddress;

public class OrcaeCMD_41B3 extends CMD_41B3 {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @param volList 設定ボリューム情報リスト
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_41B3(InetAddress address, CMD_41B3Demander demander, int[] volList) throws ETLException {
		// volList is not checked here. It reaches CMD_41B3 as given, even if null, empty or
		// holding duplicates.
		super(address, demander, volList);
	}
}
