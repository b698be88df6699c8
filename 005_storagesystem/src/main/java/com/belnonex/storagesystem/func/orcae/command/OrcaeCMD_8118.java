/*
 * Declares the target-specific variant of CMD_8118 by forwarding the address and a
 * CMD_8118Demander to the superclass; it adds no members of its own.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_8118;
import com.belnonex.storagesystem.func.CMD_8118Demander;

import java.net.InetAddress;

public class OrcaeCMD_8118 extends CMD_8118 {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_8118(InetAddress address, CMD_8118Demander demander) throws ETLException {
		// Both arguments reach CMD_8118 unchanged.
		super(address, demander);
	}
}
