/*
 * Fixes the port count that CMD_8041Demander obtains through getPortCount at 128 for this target.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_8041Demander;

public class OrcaeCMD_8041Demander extends CMD_8041Demander {
	/** ポート数 */
	protected static final int COUNT_PORT = 128;

	/**
	 * ポート数を128とする.
	 * @return ポート数
	 */
	protected int getPortCount() {
		// Returns the constant, so every instance reports 128.
		return COUNT_PORT;
	}
}
