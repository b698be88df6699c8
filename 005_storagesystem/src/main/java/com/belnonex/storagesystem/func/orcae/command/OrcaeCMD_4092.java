package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4092_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4092 のクラスです。
 *
 */
public class OrcaeCMD_4092 extends OrcaeCMD_4092_Base {
	/**
	 * OrcaeCMD_4092を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4092(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_4092_Base.
		super( ia);
	}


}
