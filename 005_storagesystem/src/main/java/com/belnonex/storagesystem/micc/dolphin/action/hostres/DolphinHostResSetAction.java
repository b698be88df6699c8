/*
 * Refuses both adding and changing host responses on this device. Each method throws the "HostRes"
 * unsupported-type error without reading the config, so add never returns a number.
 */
package com.belnonex.storagesystem.micc.dolphin.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.HostResAddAction;
import com.belnonex.storagesystem.micc.action.hostres.HostResSetAction;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class DolphinHostResSetAction extends NOrcaBaseAction implements HostResAddAction,
    HostResSetAction {

    @Override
    public PositiveInt add(HostResponseDetail config) throws ETLException {
        throw MsgCode2Exception.unsupportedType("HostRes");
    }

    @Override
    public void set(HostResponseDetail config) throws ETLException {
        throw MsgCode2Exception.unsupportedType("HostRes");
    }
}
