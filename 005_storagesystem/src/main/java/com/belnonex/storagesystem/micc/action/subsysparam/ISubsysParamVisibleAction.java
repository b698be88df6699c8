package com.belnonex.storagesystem.micc.action.subsysparam;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SubsysParam;

/**
 * Action interface for showing the subsystem parameters.
 */
public interface ISubsysParamVisibleAction extends Action {

	/**
	 * @return SubsysParam
	 * @throws ETLException
	 * 
	 */
	public SubsysParam visible() throws ETLException;

}
