package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.Ping;

/**
 * Sends a ping from an iSCSI port and returns its result as a Ping.
 */
public interface IISCSIPortVisiblePingAction extends Action {

    /**
     * 
     * @param param Ping
     * @return Ping
     * @throws ETLException in case of exception
     */
    Ping visiblePing(Ping param) throws ETLException;

}
