/*
 * Orcae 4003 type that passes the address straight to OrcaeCMD_4003_Base and adds nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4003_Base;

import java.net.InetAddress;

public class OrcaeCMD_4003 extends OrcaeCMD_4003_Base {

	public OrcaeCMD_4003(InetAddress address) throws ETLException {
		super(address);
	}
}
