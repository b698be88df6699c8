/*
 * Set-port-mode action that the factory chooses for Orca and Orcaj models. setPortMode ignores
 * both arguments and throws the unsupported-type exception for the "FCPort" function.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class FCPortSetPortModeActionImpl extends BaseAction implements FCPortSetPortModeAction {

    private static final String FUNC_NAME = "FCPort";

    public FCPortSetPortModeActionImpl() {}
    
    public void setPortMode(PortID portID, PortRAMode mode) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
