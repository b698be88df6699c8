/*
 * ORCA variant of command 413A that adds nothing and passes the address straight to the shared
 * base.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;

/**
 * ORCA用 413A のクラスです（ORCAE と同じコマンド形式）。
 */
public class OrcaCMD_413A extends OrcaeCMD_413A_Base {

	public OrcaCMD_413A(InetAddress ia) throws ETLException {
		super(ia);
	}
}
