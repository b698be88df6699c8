/*
 * Implements the SNMP manager listing action without support. getList reports an unsupported-type
 * error built for "SNMP" and never reads the device info held by BaseAction.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.SNMPManager;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class SNMPVisibleManagerActionImpl extends BaseAction implements
		SNMPVisibleManagerAction {

	public SNMPVisibleManagerActionImpl() {

	}

	/**
	 * Not supported; always throws.
	 * 
	 * @throws ETLException
	 */
	@Override
	public List<SNMPManager> getList() throws ETLException {
		
		throw MsgCode2Exception.unsupportedType("SNMP");
	}

}
