package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_41B1;

import java.net.InetAddress;

/**
 * ORCAE用 41B1 のクラスです。
 *
 */
public class OrcaeCMD_41B1 extends CMD_41B1 {
	/**
	 * OrcaeCMD_41B1を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_41B1(InetAddress ia) throws ETLException {
		// Delegates straight to CMD_41B1; this subclass has no fields or overrides.
		super( ia);
	}



}
