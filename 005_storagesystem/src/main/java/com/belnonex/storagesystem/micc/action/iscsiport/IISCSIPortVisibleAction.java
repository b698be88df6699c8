package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ISCSIPort;

import java.util.List;

/**
 * Returns the iSCSI ports, one ISCSIPort per port.
 */
public interface IISCSIPortVisibleAction extends Action {

    /**
     * 
     * @return List of ISCSIPort object
     * @throws ETLException in case of exception
     */
    List<ISCSIPort> visible() throws ETLException;

}
