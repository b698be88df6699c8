/*
 * Issues 4040 for ORCAE through CMD_4040 and fixes the port count at 128 through the getPortCount
 * override.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_4040;

import java.net.InetAddress;

/**
 * ORCAE用 4040 のクラスです。
 *
 */
public class OrcaeCMD_4040 extends CMD_4040 {
	/**
	 * ポートの最大数です。
	 */
	protected static final int COUNT_PORT = 128;

	/**
	 * OrcaeCMD_4040を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4040(InetAddress ia) throws ETLException {
		super(ia);
	}

	@Override
	protected int getPortCount() {
		// COUNT_PORT is a compile-time constant, so this returns 128 even when called from the
		// CMD_4040 constructor, before this class's constructor body has run.
		return COUNT_PORT;
	}


}
