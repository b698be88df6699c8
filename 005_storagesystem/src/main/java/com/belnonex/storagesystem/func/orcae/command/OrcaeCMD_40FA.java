/*
 * Issues 40FA for ORCAE by passing the device address and the oka array unchanged to CMD_40FA.
 */
package com.belnonex.storagesystem.func.orcae.command;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMD_40FA;

import java.net.InetAddress;

public class OrcaeCMD_40FA extends CMD_40FA {


	public OrcaeCMD_40FA(InetAddress ia, int[] oka) throws ETLException {
		super(ia ,oka);
	}
}
