/*
 * ORCA variant of command 8031 that passes the address and rluArray unchanged to the shared base.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * ORCA用 8031 のクラスです（ORCAE と同じコマンド形式）。
 */
public class OrcaCMD_8031 extends OrcaeCMD_8031_Base {

	public OrcaCMD_8031(InetAddress address, int[] rluArray) throws ETLException {
		super(address, rluArray);
	}
}
