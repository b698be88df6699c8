package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SASPort;

/**
 * Applies one port's settings to the device; SASPortActionFactory picks the implementation for the
 * model.
 */
public interface ISASPortSetAction extends Action {

	/**
	 * SAS port setting of device.
	 * @param port New the SAS port information.
	 * 
	 * @throws ETLException all process error
	 */
	public void setPortInfo(SASPort port) throws ETLException;
}
