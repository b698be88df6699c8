package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41A0;
import com.belnonex.storagesystem.func.CMD_41A0Demander;

import java.net.InetAddress;

/**
 * Orcaeの41A0を扱うクラスです。
 *
 */
public class OrcaeCMD_41A0 extends CMD_41A0 {

	/**
	 * OrcaeCMD_41A0を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @param demand 41A0のDemander
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_41A0(InetAddress ia, CMD_41A0Demander demand) throws ETLException {
		// Any CMD_41A0Demander works; OrcaeCMD_41A0Demander adds nothing to its parent, so the
		// type alone changes nothing.
		super(ia, demand);
	}



}
