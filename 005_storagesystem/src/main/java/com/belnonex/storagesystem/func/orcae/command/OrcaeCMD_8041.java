package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8041;

import java.net.InetAddress;

/**
 * The constructor takes OrcaeCMD_8041Demander, not CMD_8041Demander, so only that subclass can be
 * passed in.
 */
public class OrcaeCMD_8041 extends CMD_8041 {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8041(InetAddress address, OrcaeCMD_8041Demander demander) throws ETLException {
		super(address, demander);
	}
}
