/*
 * Refuses host response deletion on this device. Any list of host response numbers, empty or null,
 * gets the "HostRes" unsupported-type error.
 */
package com.belnonex.storagesystem.micc.dolphin.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.HostResDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class DolphinHostResDeleteAction extends NOrcaBaseAction implements HostResDeleteAction {

    @Override
    public void delete(List<PositiveInt> hostResponseNumberList) throws ETLException {
        throw MsgCode2Exception.unsupportedType("HostRes");
    }
    
}
