package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4090_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4090 のクラスです。
 *
 */
public class OrcaeCMD_4090 extends OrcaeCMD_4090_Base {
	/**
	 * OrcaeCMD_4090を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4090(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_4090_Base.
		super( ia);
	}



}
