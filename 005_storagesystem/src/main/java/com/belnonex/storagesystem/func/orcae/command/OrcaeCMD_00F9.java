/*
 * Final Orcae 00F9 type whose constructor accepts only an OrcaeCMD_00F9Demander and forwards it
 * with the address.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_00F9;

import java.net.InetAddress;

public final class OrcaeCMD_00F9 extends CMD_00F9 {

	public OrcaeCMD_00F9(InetAddress address, OrcaeCMD_00F9Demander demander) throws ETLException {
		super(address, demander);
	}

}
