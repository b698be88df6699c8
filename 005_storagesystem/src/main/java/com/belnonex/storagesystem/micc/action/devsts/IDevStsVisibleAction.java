package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DevSts;

/**
 * The root Action for DevSts visibility functions.
 */
public interface IDevStsVisibleAction extends Action {
    /**
     *  Gets the device status.
     *
     *  @return DevSts object.
     *  @throws ETLException
     */
    DevSts visible() throws ETLException;
}
