/*
 * Orcae 402D type that passes the address straight to OrcaeCMD_402D_Base and adds nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_402D_Base;

import java.net.InetAddress;

public class OrcaeCMD_402D extends OrcaeCMD_402D_Base {

	public OrcaeCMD_402D(InetAddress address) throws ETLException {
		super(address);
	}
}
