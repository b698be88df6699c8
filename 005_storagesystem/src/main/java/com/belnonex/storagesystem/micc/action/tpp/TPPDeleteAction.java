package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Pool Delete action
 */
public interface TPPDeleteAction extends Action {

	/**
	 * Delete Pool
	 * @param values	Pool list to delete
	 * @throws ETLException Error
	 */
	void delete(List<PositiveInt> values) throws ETLException;
}
