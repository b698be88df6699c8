/*
 * Rejects host affinity registration: add ignores all its arguments and always throws the
 * unsupported-type error, so no device call is made.
 */
package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class HostAffinityAddActionImpl extends BaseAction implements HostAffinityAddAction {

	/**
	 * Function name passed into that unsupported-type error.
	 */
	private static final String FUNC_NAME = "HostAffinity";

	@Override
	public void add(PortID portId, PositiveInt hostResponseNo, PositiveInt affinityGroupNo)
			throws ETLException {
		// ORCAには、HostAffinityに対する登録を行う機能（create/add）はありません。
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
