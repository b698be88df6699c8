/*
 * Implements manual pool creation for the Orca-family models by refusing it: addManual never reads
 * its argument and always throws the exception built by MsgCode2Exception.unsupportedType.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class TPPAddManualActionImpl extends BaseAction implements
		TPPAddManualAction {

	/**
	 * Function name handed to the unsupported-type exception.
	 */
	private static final String FUNC_NAME = "Pool";

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPAddManualAction#addManual(com.belnonex.storagesystem.micc.data.AdditionalTPPManual)
	 */
	public List<PositiveInt> addManual(AdditionalTPPManual value)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
