/*
 * Declares the target-specific variant of CMD_81A1 by forwarding the address and a
 * CMD_81A1Demander to the superclass; it adds no members of its own.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_81A1;
import com.belnonex.storagesystem.func.CMD_81A1Demander;

import java.net.InetAddress;

public class OrcaeCMD_81A1 extends CMD_81A1 {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_81A1(InetAddress address, CMD_81A1Demander demander) throws ETLException {
		// Both arguments reach CMD_81A1 unchanged.
		super(address, demander);
	}
}
