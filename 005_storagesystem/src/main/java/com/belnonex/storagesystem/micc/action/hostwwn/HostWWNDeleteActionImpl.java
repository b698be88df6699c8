/*
 * Delete action used for the Orca family; delete ignores the number list and always fails with an
 * unsupported-type error for HostWWN.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class HostWWNDeleteActionImpl extends BaseAction implements
		HostWWNDeleteAction {
	private static final String FUNC_NAME = "HostWWN";

	@Override
	public void delete(List<PositiveInt> hostNumberList)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
