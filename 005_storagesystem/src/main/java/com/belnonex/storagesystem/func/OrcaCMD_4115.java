/*
 * ORCA variant of command 4115 that adds nothing and passes the address straight to the shared
 * base.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * ORCA用 4115 のクラスです（ORCAE と同じコマンド形式）。
 */
public class OrcaCMD_4115 extends OrcaeCMD_4115_Base {

	public OrcaCMD_4115(InetAddress ia) throws ETLException {
		super(ia);
	}
}
