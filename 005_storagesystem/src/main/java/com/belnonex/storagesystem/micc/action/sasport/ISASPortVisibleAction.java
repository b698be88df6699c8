package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SASPort;

import java.util.List;

/**
 * Lists the device's ports; SASPortActionFactory supplies the model-specific implementation with
 * device info already set.
 */
public interface ISASPortVisibleAction extends Action {
	
	/**
	 * Get the list of SAS port information.
	 * 
	 * @return - List of SAS port information
	 * @throws ETLException all process error
	 */
	public List<SASPort> getPortInfoList() throws ETLException;

}
