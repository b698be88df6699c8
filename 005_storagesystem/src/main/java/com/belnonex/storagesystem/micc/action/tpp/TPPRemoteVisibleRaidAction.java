package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPRaid;

/**
 * Thin ProvisioningPool remote action
 */

public interface TPPRemoteVisibleRaidAction extends Action {

	/**
	 * Get ThinProvisioningPool raid Information 
	 * @param	cpuId		 CPU number
	 * @param	tppNo		 Raid Information No.
	 * @return	Raid Information
	 * @throws ETLException Error
	 */
	public TPPRaid getRaid(String cpuId, PositiveInt tppNo)
			throws ETLException;

}
