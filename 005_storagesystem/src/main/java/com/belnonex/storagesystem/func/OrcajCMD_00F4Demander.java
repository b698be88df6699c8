/*
 * Subclass that adds no behaviour to CMD_00F4Demander; its constructor only calls the parent's
 * no-argument constructor.
 */
package com.belnonex.storagesystem.func;

/**
 * CMD_00F4Demanderのエイリアス
 * rbaseチェック用インターフェースです。
 */
public class OrcajCMD_00F4Demander extends CMD_00F4Demander {

	/**
	 * コンストラクタ。<br />
	 *　rbaseチェック用インターフェースです。<br />
	 */
	public OrcajCMD_00F4Demander() {
		super();
	}
}
