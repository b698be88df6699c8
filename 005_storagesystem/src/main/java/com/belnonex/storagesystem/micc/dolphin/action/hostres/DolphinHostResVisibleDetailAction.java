/*
 * Refuses the host response detail view on this device. Every host response number gets the
 * "HostRes" unsupported-type error, so no detail is ever returned.
 */
package com.belnonex.storagesystem.micc.dolphin.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.HostResVisibleDetailAction;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class DolphinHostResVisibleDetailAction extends NOrcaBaseAction implements
    HostResVisibleDetailAction {

    @Override
    public HostResponseDetail visibleDetail(PositiveInt hostResponseNumber) throws ETLException {
        throw MsgCode2Exception.unsupportedType("HostRes");
    }

}
