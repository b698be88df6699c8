/*
 * Subclass that adds nothing to CMD_009CDemander; it only calls the parent's no-argument
 * constructor.
 */
package com.belnonex.storagesystem.func;

/**
 * CMD_009CDemanderへのAliasです。
 */
public class OrcajCMD_009CDemander extends CMD_009CDemander {

	/**
	 * コンストラクタ。
	 */
	public OrcajCMD_009CDemander() {
		super();
	}
}
