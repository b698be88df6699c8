/*
 * Implements manager deletion by throwing the unsupported-type exception for "SNMP" on every call,
 * without reading the ids or contacting the device. Callers can rely on deleteManager never
 * returning normally.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class SNMPDeleteManagerActionImpl extends BaseAction implements SNMPDeleteManagerAction {

    private static final String FUNC_NAME = "SNMP";

    @Override
    public void deleteManager(List<PositiveInt> ids) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
