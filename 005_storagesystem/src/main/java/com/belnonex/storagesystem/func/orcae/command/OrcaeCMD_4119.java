package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_4119;

import java.net.InetAddress;

/**
 * ORCAE用 4119 のクラスです。
 *
 */
public class OrcaeCMD_4119 extends CMD_4119 {
	/**
	 * OrcaeCMD_4119を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4119(InetAddress ia) throws ETLException {
		// Extends CMD_4119 directly, not an Orcae base class, and only delegates construction.
		super(ia );
	}
}
