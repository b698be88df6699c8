/*
 * Add action used for the Orca family through HostWWNActionFactory; add ignores its list and
 * always fails with an unsupported-type error for the HostWWN function.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class HostWWNAddActionImpl extends BaseAction implements
		HostWWNAddAction {
	private static final String FUNC_NAME = "HostWWN";

	@Override
	public List<PositiveInt> add(List<WWNHost> hostWwnList)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
