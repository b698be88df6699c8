/*
 * Orcae subclass of CMD_81BB that adds no behaviour; construction is handed entirely to the
 * parent.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_81BB;
import com.belnonex.storagesystem.func.CMD_81BBDemander;

import java.net.InetAddress;

public class OrcaeCMD_81BB extends CMD_81BB{
	public OrcaeCMD_81BB(InetAddress address, CMD_81BBDemander commandDemander)
			throws ETLException {
		// Accepts any CMD_81BBDemander, not only the orcae one; ETLException from the parent
		// constructor reaches the caller unchanged.
		super(address, commandDemander);
	}
}
