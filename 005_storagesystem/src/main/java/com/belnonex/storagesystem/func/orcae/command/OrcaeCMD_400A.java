/*
 * Orcae 400A type that passes the address straight to OrcaeCMD_400A_Base and adds nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_400A_Base;

import java.net.InetAddress;

public class OrcaeCMD_400A extends OrcaeCMD_400A_Base {

	public OrcaeCMD_400A(InetAddress address) throws ETLException {
		super(address);
	}
}
