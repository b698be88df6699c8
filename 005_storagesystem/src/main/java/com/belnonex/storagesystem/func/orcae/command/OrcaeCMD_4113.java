package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4113_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4113 のクラスです。
 *
 */
public class OrcaeCMD_4113 extends OrcaeCMD_4113_Base {
	/**
	 * OrcaeCMD_4113を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4113(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_4113_Base.
		super(ia);
	}


}
