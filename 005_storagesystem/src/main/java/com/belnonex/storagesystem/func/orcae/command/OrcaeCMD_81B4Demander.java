/*
 * Declares the target-specific subtype of CMD_81B4Demander, which forwards a RAID level code to
 * the superclass.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81B4Demander;

public class OrcaeCMD_81B4Demander extends CMD_81B4Demander {
	/**
	 * コンストラクタ.<br>
	 * @param raidLevel RAIDレベル
	 */
	public OrcaeCMD_81B4Demander(int raidLevel) {
		// The level code is not checked here; it is passed on as given.
		super(raidLevel);
	}
}
