package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;

import java.util.List;

/**
 * This class is the class that acquires the destination Host iSCSI information list(besides action) for appointment.
 * 
 */
public interface ISCSIHostVisibleRetAllAction extends Action {
    /**
     * Setting of operation object "storage" and issues the following toiSCSI Name list of the effective port.
     * Effective destination iSCSI connected to the current device.
     * Exception may throw.:<br>
     * <ul>
     * <li>SystemBusyException: Cannot issue Command since other job occurs on the disk. </li>
     * <li>PinnedException: Read result for Host iSCSI name are not guaranteed since write by use pair management is 
     *                       inhibited.</li>
     * </ul>
     * @return Host iSCSI Name list. The list of RetrieveiSCSI which includes all of destination iSCSI retrieved from port.
     * @throws ETLException fatal errors of all sort
     */
    public List<RetrieveiSCSI> visibleRetrieveAll() throws ETLException;
    
}
