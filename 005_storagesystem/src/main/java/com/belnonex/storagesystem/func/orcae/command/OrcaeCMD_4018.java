/*
 * Orcae 4018 type with two constructors: one forwards the address only, the other also forwards
 * one int argument to OrcaeCMD_4018_Base.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_4018_Base;

import java.net.InetAddress;

public class OrcaeCMD_4018 extends OrcaeCMD_4018_Base {

	public OrcaeCMD_4018(InetAddress address, int arg0) throws ETLException {
		super(address, arg0);
	}

	public OrcaeCMD_4018(InetAddress address) throws ETLException {
		super(address);
	}
}
