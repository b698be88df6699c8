package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.SASPort;

/**
 * Reads one port by ID; SASPortActionFactory picks the model-specific class and sets its device
 * info before returning it.
 */
public interface ISASPortVisibleDetailAction extends Action {
	
	/**
	 * Get the detail SAS port information.
	 * @param portId the SAS port unique identifier.
	 * 
	 * @return - the detail SAS port information
	 * @throws ETLException all process error
	 */
	public SASPort getPortInfo(PortID portId) throws ETLException;

}
