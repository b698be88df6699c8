/*
 * Declares the target-specific subtype of CMD_81B5Demander; its empty constructor adds nothing to
 * the inherited state.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81B5Demander;

public class OrcaeCMD_81B5Demander extends CMD_81B5Demander {
	/**
	 * コンストラクタ.<br>
	 */
	public OrcaeCMD_81B5Demander() {
	}
}
