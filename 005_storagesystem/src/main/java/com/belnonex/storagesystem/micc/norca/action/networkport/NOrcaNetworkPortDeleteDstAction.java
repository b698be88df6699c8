/*
 * Refuses deletion of destination addresses for both USER and REMCS ports. Each method ignores its
 * list and throws the exception built by MsgCode2Exception.unsupportedType for the matching
 * function name, so nothing is read from or sent to the device.
 */
package com.belnonex.storagesystem.micc.norca.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.IREMCSPortDeleteDstAction;
import com.belnonex.storagesystem.micc.action.networkport.IUSERPortDeleteDstAction;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class NOrcaNetworkPortDeleteDstAction extends NOrcaBaseAction implements
		IREMCSPortDeleteDstAction, IUSERPortDeleteDstAction {
	/**
	 * Names reported in the unsupported-type exception: the USER method uses FUNC_NAME_USER and
	 * the REMCS method uses FUNC_NAME_REMCS.
	 */
	private static final String FUNC_NAME_REMCS = "REMCSPort";
	private static final String FUNC_NAME_USER = "USERPort";

	public NOrcaNetworkPortDeleteDstAction() {
		super();
	}

	@Override
	public void deleteUSERDstList(List<DestinationIPAddress> dstIPAddressList)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME_USER);
	}

	@Override
	public void deleteREMCSDstList(List<DestinationIPAddress> dstIPAddressList)
			throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME_REMCS);
	}

}
