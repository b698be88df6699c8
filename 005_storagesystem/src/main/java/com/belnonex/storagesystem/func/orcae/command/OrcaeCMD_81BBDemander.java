/*
 * Orcae subclass of CMD_81BBDemander whose only constructor passes the index unchanged to the
 * parent.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.CMD_81BBDemander;

public class OrcaeCMD_81BBDemander extends CMD_81BBDemander{

	public OrcaeCMD_81BBDemander(int index) {
		super(index);
	}
	
}
