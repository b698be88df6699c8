/*
 * Orcae 0111 type that passes the address straight to OrcaeCMD_0111_Base and adds nothing.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_0111_Base;

import java.net.InetAddress;

public class OrcaeCMD_0111 extends OrcaeCMD_0111_Base {

	public OrcaeCMD_0111(InetAddress address) throws ETLException {
		super(address);
	}
}
