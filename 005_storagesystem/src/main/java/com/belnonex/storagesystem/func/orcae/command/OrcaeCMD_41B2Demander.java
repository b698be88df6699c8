/*
 * Declares the target-specific subtype of CMD_41B2Demander; its empty constructor adds nothing to
 * the inherited state.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_41B2Demander;

public class OrcaeCMD_41B2Demander extends CMD_41B2Demander {
	/**
	 * コンストラクタ.<br>
	 */
	public OrcaeCMD_41B2Demander() {
	}
}
