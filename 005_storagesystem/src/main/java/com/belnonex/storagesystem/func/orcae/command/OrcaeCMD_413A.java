package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_413A_Base;

import java.net.InetAddress;

/**
 * ORCAE用 413A のクラスです。
 *
 */
public class OrcaeCMD_413A extends OrcaeCMD_413A_Base {
	/**
	 * OrcaeCMD_413Aを生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_413A(InetAddress ia) throws ETLException {
		// Construction is fully delegated; this subclass adds no fields or overrides to
		// OrcaeCMD_413A_Base.
		super(ia );
	}



}
