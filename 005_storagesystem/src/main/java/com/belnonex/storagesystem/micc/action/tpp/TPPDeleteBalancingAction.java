package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * TPP deleteBalancing action
 */
public interface TPPDeleteBalancingAction extends Action {

	/**
	 * Delete Raid balancing
	 * @param value Raid number
	 * @throws ETLException Error
	 */
	void deleteBalancing(PositiveInt value) throws ETLException;
}
