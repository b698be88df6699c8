/*
 * Declares the target-specific subtype of CMD_8118Demander, built from a CMD_4119 pool list that
 * is handed straight to the superclass.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_4119;
import com.belnonex.storagesystem.func.CMD_8118Demander;

public class OrcaeCMD_8118Demander extends CMD_8118Demander {
	/**
	 * コンストラクタ.<br>
	 * @param poolEcoList LUSE用プール特性リスト
	 */
	public OrcaeCMD_8118Demander(CMD_4119.TpPoolEcoList poolEcoList) {
		// The pool list is forwarded as the same object.
		super(poolEcoList);
	}
}
