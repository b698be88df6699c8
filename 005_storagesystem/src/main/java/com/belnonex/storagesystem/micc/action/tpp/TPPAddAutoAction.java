package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Pool AddAuto action
 */
public interface TPPAddAutoAction extends Action {

	/**
	 * Add Auto Pool
	 * @param value	TPP information
	 * @return Pool Number
	 * @throws ETLException Error
	 */
	List<PositiveInt> addAuto(AdditionalTPPAuto value) throws ETLException;
}
