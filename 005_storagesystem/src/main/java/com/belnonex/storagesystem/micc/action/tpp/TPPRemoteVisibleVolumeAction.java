package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPVolume;

/**
 * Thin ProvisioningPool remote action
 */

public interface TPPRemoteVisibleVolumeAction extends Action {

	/**
	 * Get ThinProvisioningPool volume Information 
	 * @param	cpuId			  CPU number
	 * @param	volNo			  Volume No.
	 * @return	 Volume Information
	 * @throws ETLException Error
	 */
	public TPPVolume getVolume(String cpuId, PositiveInt volNo)
			throws ETLException;

}
