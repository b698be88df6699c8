/*
 * Implements balancing deletion for the Orca-family models by refusing it: deleteBalancing ignores
 * the number and always throws the exception from MsgCode2Exception.unsupportedType.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class TPPDeleteBalancingActionImpl extends BaseAction implements
		TPPDeleteBalancingAction {

	/**
	 * Function name handed to that exception.
	 */
	private static final String FUNC_NAME = "Pool";

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPDeleteBalancingAction#deleteBalancing(com.belnonex.storagesystem.micc.data.PositiveInt)
	 */
	public void deleteBalancing(PositiveInt value) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
