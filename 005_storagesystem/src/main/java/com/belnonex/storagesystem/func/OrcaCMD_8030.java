/*
 * ORCA variant of command 8030. Its only step is to give the shared base a new ArrayList copied
 * from the caller's host response list.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * ORCA用 8030 のクラスです（ORCAE と同じコマンド形式）。
 */
public class OrcaCMD_8030 extends OrcaeCMD_8030_Base {

	public OrcaCMD_8030(InetAddress address, List hostRespLst) throws ETLException {
		super(address, new ArrayList(hostRespLst));
	}
}
