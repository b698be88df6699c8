/*
 * Implements automatic pool creation for the Orca-family models by refusing it: addAuto ignores
 * its argument and always throws the exception built by MsgCode2Exception.unsupportedType.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class TPPAddAutoActionImpl extends BaseAction implements TPPAddAutoAction {
	
	/**
	 * Function name handed to the unsupported-type exception.
	 */
	private static final String FUNC_NAME = "Pool";

	/* (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.tpp.TPPAddAutoAction#addAuto(com.belnonex.storagesystem.micc.data.AdditionalTPPAuto)
	 */
	public List<PositiveInt> addAuto(AdditionalTPPAuto value)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
