/*
 * Declares the target-specific subtype of CMD_81B7Demander, which forwards one target volume
 * number to the superclass.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81B7Demander;

public class OrcaeCMD_81B7Demander extends CMD_81B7Demander {
	/**
	 * コンストラクタ.<br>
	 * @param trgVolNo 対象定義ボリューム番号
	 */
	public OrcaeCMD_81B7Demander(int trgVolNo) {
		// The volume number is not range-checked here.
		super(trgVolNo);
	}
}
