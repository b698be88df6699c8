/*
 * Declares switching one FC port, identified by port ID, to a requested RA mode, with failures
 * reported as ETLException.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;

public interface FCPortSetPortModeAction extends Action {
    
    public void setPortMode(PortID portID, PortRAMode mode) throws ETLException; 
    
}
