/*
 * Orcae 4019 type that forwards the address and two int arguments unchanged to OrcaeCMD_4019_Base.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4019_Base;

import java.net.InetAddress;

public class OrcaeCMD_4019 extends OrcaeCMD_4019_Base {

	public OrcaeCMD_4019(InetAddress address, int arg0, int arg1) throws ETLException {
		super(address, arg0, arg1);
	}
}
