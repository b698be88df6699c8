/*
 * Implements pool deletion for the Orca-family models by refusing it: delete ignores the list,
 * empty or not, and always throws the unsupported-type exception.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class TPPDeleteActionImpl extends BaseAction implements TPPDeleteAction {

	/**
	 * Function name handed to the exception.
	 */
	private static final String FUNC_NAME = "Pool";

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPDeleteAction#delete(java.util.List)
	 */
	public void delete(List<PositiveInt> values) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
