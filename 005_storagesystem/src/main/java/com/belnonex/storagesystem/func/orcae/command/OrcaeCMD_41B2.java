/*
 * Declares the target-specific variant of CMD_41B2 by subclassing it and passing the address and
 * demander through; it adds no members of its own.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41B2;
import com.belnonex.storagesystem.func.CMD_41B2Demander;

import java.net.InetAddress;

public class OrcaeCMD_41B2 extends CMD_41B2 {
	/**
	 * コンストラクタ.<br>
	 * @param address ETLの接続先Orcaのアドレス
	 * @param demander 自分のインスタンスを生成したクラスのインスタンス
	 * @throws ETLException 予期せぬ例外を検出した場合
	 */
	public OrcaeCMD_41B2(InetAddress address, CMD_41B2Demander demander) throws ETLException {
		// The address and demander go to CMD_41B2 unchanged.
		super(address, demander);
	}
}
