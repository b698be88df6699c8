package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.TPP;

import java.util.List;

/**
 * Thin ProvisioningPool remote action
 */
public interface TPPRemoteVisibleAction extends Action {

	/**
	 * Get ThinProvisioningPool Information List
	 * @param	cpuId			CPU number
	 * @return	ThinProvisioningPool Information List
	 * @throws ETLException Error
	 */
	public List<TPP> getList(String cpuId)
			throws ETLException;

}
