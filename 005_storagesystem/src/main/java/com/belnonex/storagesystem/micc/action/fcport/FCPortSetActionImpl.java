/*
 * Default FC port set action, which the factory chooses for the Orca, Orcaj, Orcae and Orcaj3
 * models. Each of its three operations ignores its argument and throws the unsupported-type
 * exception built for the "FCPort" function.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class FCPortSetActionImpl extends BaseAction implements FCPortSetAction {
    
    /**
     * Function name reported in the unsupported-type exception.
     */
    private static final String FUNC_NAME = "FCPort";
    
    public FCPortSetActionImpl() {
    }

    public void set(FCPort port) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setAffinityOff(PortID portID) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    public void setAffinityOn(PortID portID) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
