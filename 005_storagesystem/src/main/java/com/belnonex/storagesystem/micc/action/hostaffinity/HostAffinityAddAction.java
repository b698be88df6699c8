package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Registers a host affinity for a port, keyed by host response number and affinity group number.
 */
public interface HostAffinityAddAction extends Action {

	/**
	 * HostAffinityに対する登録を行います.
	 * @param portId Port ID parameter
	 * @param hostResponseNo Host Response Number parameter
	 * @param affinityGroupNo Affinity Group Number parameter
	 * @throws ETLException 処理時にエラーが発生した場合
	 */
	void add(PortID portId, PositiveInt hostResponseNo,
			PositiveInt affinityGroupNo) throws ETLException;

}
