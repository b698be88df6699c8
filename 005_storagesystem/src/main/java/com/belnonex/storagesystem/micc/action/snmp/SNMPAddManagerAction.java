/*
 * Declares an SNMP manager-add operation that takes an address and returns a PositiveInt or throws
 * ETLException.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

public interface SNMPAddManagerAction extends Action {
	PositiveInt AddManager( InetAddress inetAddr ) throws ETLException;
}
