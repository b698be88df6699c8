package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Pool AddManual action
 */
public interface TPPAddManualAction extends Action {

	/**
	 * Add Manual Pool
	 * @param value	TPP information
	 * @return Pool Number
	 * @throws ETLException Error
	 */
	List<PositiveInt> addManual(AdditionalTPPManual value) throws ETLException;
}
