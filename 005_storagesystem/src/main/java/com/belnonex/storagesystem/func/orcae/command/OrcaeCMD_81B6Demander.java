/*
 * Declares the target-specific subtype of CMD_81B6Demander; its empty constructor adds nothing to
 * the inherited state.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81B6Demander;

public class OrcaeCMD_81B6Demander extends CMD_81B6Demander {
	/**
	 * コンストラクタ.<br>
	 */
	public OrcaeCMD_81B6Demander() {
	}
}
