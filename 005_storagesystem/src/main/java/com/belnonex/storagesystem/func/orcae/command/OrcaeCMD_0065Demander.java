/*
 * Orcae demander for 0065 with two constructors: one takes only CmdThreadNum, the other also takes
 * a table size, and both pass their values straight up.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_0065;
import com.belnonex.storagesystem.func.CMD_0065Demander;

public class OrcaeCMD_0065Demander extends CMD_0065Demander {

	public OrcaeCMD_0065Demander(int CmdThreadNum, CMD_0065.EcOpcTableSize size) {
		super(CmdThreadNum, size);
	}

	public OrcaeCMD_0065Demander(int CmdThreadNum) {
		super(CmdThreadNum);
	}
}
