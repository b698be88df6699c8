/*
 * Issues 404E for ORCAE by passing only the device address to OrcaeCMD_404E_Base, whose
 * ETLException propagates to the caller.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.OrcaeCMD_404E_Base;

import java.net.InetAddress;

/**
 * ORCAE用 404E のクラスです。
 *
 */
public class OrcaeCMD_404E extends OrcaeCMD_404E_Base {

	public OrcaeCMD_404E(InetAddress ia) throws ETLException {
		super( ia);
	}

}
