/*
 * Implements the port-mode action by always rejecting it: setPortMode ignores its arguments and
 * throws an unsupported-type error, so no port changes.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class ISCSIPortSetPortModeActionImpl extends BaseAction implements ISCSIPortSetPortModeAction {
	/**
	 * The function name reported in the unsupported-type error.
	 */
	private static final String FUNC_NAME = "iSCSIPort";

	@Override
	public void setPortMode(final PortID portId, final PortRAMode portMode) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
