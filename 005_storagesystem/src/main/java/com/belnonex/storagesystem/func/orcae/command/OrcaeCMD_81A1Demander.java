/*
 * Declares the target-specific subtype of CMD_81A1Demander; its empty constructor adds nothing to
 * the inherited state.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81A1Demander;

public class OrcaeCMD_81A1Demander extends CMD_81A1Demander {
	/**
	 * コンストラクタ.<br>
	 */
	public OrcaeCMD_81A1Demander() {
	}
}
