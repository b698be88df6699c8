/*
 * Declares the FC port set operations: applying an FCPort's settings and turning affinity on or
 * off for one port ID, each reporting failure as ETLException.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FCPort;

public interface FCPortSetAction extends Action {

    public void set(FCPort port) throws ETLException;

    public void setAffinityOn(PortID portID) throws ETLException;

    public void setAffinityOff(PortID portID) throws ETLException;

}
