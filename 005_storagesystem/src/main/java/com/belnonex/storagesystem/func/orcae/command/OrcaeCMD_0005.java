/*
 * Gives the Orcae command package its own 0005 type, passing the address unchanged to
 * OrcaeCMD_0005_Base.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_0005_Base;

import java.net.InetAddress;

public class OrcaeCMD_0005 extends OrcaeCMD_0005_Base {

	public OrcaeCMD_0005(InetAddress address) throws ETLException {
		super(address);
	}
}
