/*
 * Orcae 000B type that forwards the address and three int arguments unchanged; its constructor
 * declares plain Exception.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.func.OrcaeCMD_000B_Base;

import java.net.InetAddress;

public class OrcaeCMD_000B extends OrcaeCMD_000B_Base {

	public OrcaeCMD_000B(InetAddress address, int arg0, int arg1, int arg2) throws Exception {
		super(address, arg0, arg1, arg2);
	}
}
