package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4036_Base;

import java.net.InetAddress;

/**
 * ORCAE用 4036 のクラスです。
 *
 */
public class OrcaeCMD_4036 extends OrcaeCMD_4036_Base {
	/**
	 * OrcaeCMD_4036を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4036(InetAddress ia) throws ETLException {
		// Delegates to the base constructor without cn; this class itself holds no state and
		// overrides nothing.
		super(ia);
	}

	/**
	 * OrcaeCMD_4036を生成します。
	 *
	 * @param ia 装置IPアドレス
	 * @param cn 親クラスに渡す値
	 * @throws ETLException コマンドの発行に失敗した場合。
	 */
	public OrcaeCMD_4036(InetAddress ia, int cn) throws ETLException {
		// cn goes to OrcaeCMD_4036_Base unchanged; any range check on it belongs to the base.
		super(ia, cn);
	}


}
