/*
 * Refuses deletion of the REMCS port: the single interface method throws the exception that
 * MsgCode2Exception.unsupportedType builds from FUNC_NAME, so no state is read or changed.
 */
package com.belnonex.storagesystem.micc.norca.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.IREMCSPortDeleteAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class NOrcaNetworkPortDeleteAction extends NOrcaBaseAction implements IREMCSPortDeleteAction {
	private static final String FUNC_NAME = "REMCSPort";

	public NOrcaNetworkPortDeleteAction() {
		super();
	}

	@Override
	public void deleteREMCSPort() throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
