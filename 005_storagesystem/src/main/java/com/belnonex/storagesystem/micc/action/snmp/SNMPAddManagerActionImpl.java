/*
 * Implements the manager-add operation by rejecting it: AddManager ignores its address and throws
 * an unsupported-type error naming SNMP.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.net.InetAddress;

public class SNMPAddManagerActionImpl extends BaseAction implements SNMPAddManagerAction {
	/**
	 * Function name reported in the unsupported-type error.
	 */
	private static final String FUNC_NAME = "SNMP";

	/**
	 * サポート外の機能の呼出
	 * @throws ETLException
	 */
	@Override
	public PositiveInt AddManager( InetAddress inetAddr ) throws ETLException {
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
