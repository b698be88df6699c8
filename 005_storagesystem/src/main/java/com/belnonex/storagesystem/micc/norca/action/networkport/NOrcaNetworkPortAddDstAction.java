/*
 * Rejects every request to add destination addresses for both port kinds it serves. Each of the
 * two interface methods ignores the given list and throws the exception built by
 * MsgCode2Exception.unsupportedType, naming the port function.
 */
package com.belnonex.storagesystem.micc.norca.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.IREMCSPortAddDstAction;
import com.belnonex.storagesystem.micc.action.networkport.IUSERPortAddDstAction;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class NOrcaNetworkPortAddDstAction extends NOrcaBaseAction implements
		IREMCSPortAddDstAction, IUSERPortAddDstAction {
	/**
	 * Function names passed to the unsupported-type exception, so a caller can tell which port
	 * kind was refused.
	 */
	private static final String FUNC_NAME_REMCS = "REMCSPort";
	private static final String FUNC_NAME_USER = "USERPort";

	public NOrcaNetworkPortAddDstAction() {
		super();
	}

	@Override
	public void addREMCSDstList(List<DestinationIPAddress> addList)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME_REMCS);
	}

	@Override
	public void addUSERDstList(List<DestinationIPAddress> addList)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME_USER);
	}

}
