/*
 * Refuses settings changes for USER and REMCS ports: each setter ignores the given NetworkPort and
 * throws the exception that MsgCode2Exception.unsupportedType builds from that port's function
 * name.
 */
package com.belnonex.storagesystem.micc.norca.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.IREMCSPortSetAction;
import com.belnonex.storagesystem.micc.action.networkport.IUSERPortSetAction;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class NOrcaNetworkPortSetAction extends NOrcaBaseAction implements IREMCSPortSetAction, IUSERPortSetAction {
	/**
	 * Labels for the refused function, one per port kind, carried by the thrown exception.
	 */
	private static final String FUNC_NAME_REMCS = "REMCSPort";
	private static final String FUNC_NAME_USER = "USERPort";

	public NOrcaNetworkPortSetAction() {
		super();
	}

	@Override
	public void setUSERPort(NetworkPort param) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME_USER);
	}

	@Override
	public void setREMCSPort(NetworkPort param) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME_REMCS);
	}

}
