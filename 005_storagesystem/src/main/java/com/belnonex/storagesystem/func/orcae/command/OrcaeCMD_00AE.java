/*
 * Orcae 00AE type over OrcaeCMD_00AE_Base; OrcaeResetGroup creates it last in a reset, to release
 * progress.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_00AE_Base;

import java.net.InetAddress;

public class OrcaeCMD_00AE extends OrcaeCMD_00AE_Base {

	public OrcaeCMD_00AE(InetAddress address) throws ETLException {
		super(address);
	}
}
