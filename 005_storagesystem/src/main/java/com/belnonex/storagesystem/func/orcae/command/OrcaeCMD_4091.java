package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4091_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4091 のクラスです。
 *
 */
public class OrcaeCMD_4091 extends OrcaeCMD_4091_Base {
	/**
	 * OrcaeCMD_4091を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4091(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_4091_Base.
		super( ia);
	}



}
