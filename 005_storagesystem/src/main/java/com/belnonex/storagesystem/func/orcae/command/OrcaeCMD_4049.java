package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4049_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4049 のクラスです。
 *
 */
public class OrcaeCMD_4049 extends OrcaeCMD_4049_Base {

	/**
	 * コンストラクターで、 かつ対象装置にコマンドを発行します。
	 * @param ia		装置IPアドレス
	 * @throws	ETLException	コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4049(InetAddress ia) throws ETLException {
		// Everything, including any ETLException, comes from OrcaeCMD_4049_Base; nothing is added
		// here.
		super(ia );
	}

}
