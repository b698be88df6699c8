/*
 * Action interface with a single method that returns the SNMP managers for the device and throws
 * ETLException on failure.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPManager;

import java.util.List;

public interface SNMPVisibleManagerAction extends Action {

	/**
	 * Returns the SNMP managers.
	 * 
	 * @throws ETLException
	 */
	public List<SNMPManager> getList() throws ETLException;
}
