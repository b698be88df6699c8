/*
 * Declares the action that deletes SNMP managers identified by positive integer ids.
 * SNMPDeleteManagerActionImpl in this package rejects every call as unsupported.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

public interface SNMPDeleteManagerAction extends Action {

    /**
     * deleteManager interface for SNMP.
     * @param ids
     * @throws ETLException
     */
    public void deleteManager(List<PositiveInt> ids) throws ETLException;
}
