package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_403C_Base;

import java.net.InetAddress;

/**
 * ORCAE用 403C のクラスです。
 *
 */
public class OrcaeCMD_403C extends OrcaeCMD_403C_Base {
	/**
	 * OrcaeCMD_403Cを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_403C(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_403C_Base.
		super(ia);
	}

}
