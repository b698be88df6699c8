/*
 * Orcae 402C type with two constructors: one forwards the address only, the other also forwards
 * one int argument to OrcaeCMD_402C_Base.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_402C_Base;

import java.net.InetAddress;

public class OrcaeCMD_402C extends OrcaeCMD_402C_Base {

	public OrcaeCMD_402C(InetAddress address, int arg0) throws ETLException {
		super(address, arg0);
	}

	public OrcaeCMD_402C(InetAddress address) throws ETLException {
		super(address);
	}
}
