package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.TPPInformation;

/**
 * Pool set action
 */
public interface TPPSetAction extends Action {

	/**
	 * change Pool name
	 * @param value	TPP information
	 * @throws ETLException Error
	 */
	void setName(TPPInformation value) throws ETLException;

	/**
	 * Set POOL information
	 * @param	value		 Pool information to set
	 * @throws ETLException Error
	 */
	public void set(TPPInformation value) throws ETLException;
}
