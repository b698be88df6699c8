package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIPort;

/**
 * Returns the detailed settings of the single iSCSI port given by portID.
 */
public interface IISCSIPortVisibleDetailAction extends Action {

    /**
     * 
     * @param portID PortID
     * @return ISCSIPort
     * @throws ETLException in case of exception
     */
    ISCSIPort visibleDetail(PortID portID) throws ETLException;

}
