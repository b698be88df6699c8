/*
 * Rejects host affinity deletion: delete ignores its port and host response arguments and always
 * throws the unsupported-type error.
 */
package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class HostAffinityDeleteActionImpl extends BaseAction implements HostAffinityDeleteAction {

	/**
	 * Function name used in that error, the same one the add action reports.
	 */
	private static final String FUNC_NAME = "HostAffinity";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void delete(PortID portId, PositiveInt hostResponseNo) throws ETLException {
		// ORCAには、HostAffinityに対する削除を行う機能（delete）はありません。
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
