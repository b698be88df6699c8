package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4038_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4038 のクラスです。
 *
 */
public class OrcaeCMD_4038 extends OrcaeCMD_4038_Base {
	/**
	 * OrcaeCMD_4038を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4038(InetAddress ia) throws ETLException {
		// The base constructor does all the work; this subclass only gives the command its ORCAE
		// type.
		super(ia);
	}


}
