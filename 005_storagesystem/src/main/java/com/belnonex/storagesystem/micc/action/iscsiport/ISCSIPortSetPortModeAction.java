/*
 * Declares the action that sets the RA mode of the port identified by a port ID, reporting failure
 * as ETLException.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;

public interface ISCSIPortSetPortModeAction extends Action {
	void setPortMode(final PortID portId, final PortRAMode portMode) throws ETLException;
}
