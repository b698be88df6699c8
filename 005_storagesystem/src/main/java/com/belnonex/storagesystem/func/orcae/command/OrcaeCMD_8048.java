/*
 * Declares the target-specific variant of CMD_8048 by forwarding the address and any
 * CMD_8048Demander to it; it adds no members.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8048;
import com.belnonex.storagesystem.func.CMD_8048Demander;

import java.net.InetAddress;

public class OrcaeCMD_8048 extends CMD_8048 {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先ETFのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8048(InetAddress address, CMD_8048Demander demander) throws ETLException {
		// The demander is typed as the base CMD_8048Demander, so OrcaeCMD_8048Demander or any
		// other subtype can be passed.
		super(address, demander);
	}
}
