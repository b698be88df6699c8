package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_409B_Base;

import java.net.InetAddress;

/**
 * ORCAE用 409B のクラスです。
 *
 */
public class OrcaeCMD_409B extends OrcaeCMD_409B_Base {
	/**
	 * OrcaeCMD_409Bを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_409B(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_409B_Base.
		super( ia);
	}

}
