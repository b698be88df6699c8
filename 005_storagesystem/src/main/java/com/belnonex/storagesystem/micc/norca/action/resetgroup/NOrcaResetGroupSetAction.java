/*
 * Reports reset group setting as unsupported for this device type. set ignores portList and always
 * throws the unsupportedType exception for the ResetGroup function.
 */
package com.belnonex.storagesystem.micc.norca.action.resetgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupSetAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class NOrcaResetGroupSetAction extends NOrcaBaseAction implements ResetGroupSetAction {

    /**
     * Function name passed into the unsupported-type error.
     */
    private static final String FUNC_NAME = "ResetGroup";


    @Override
    public void set(List<PortID> portList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
