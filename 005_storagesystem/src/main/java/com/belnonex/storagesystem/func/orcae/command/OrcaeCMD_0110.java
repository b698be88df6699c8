/*
 * Orcae 0110 type that forwards the address and its three int arguments unchanged to
 * OrcaeCMD_0110_Base.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_0110_Base;

import java.net.InetAddress;

public class OrcaeCMD_0110 extends OrcaeCMD_0110_Base {

	public OrcaeCMD_0110(InetAddress address, int arg0, int arg1, int arg2) throws ETLException {
		super(address, arg0, arg1, arg2);
	}
}
