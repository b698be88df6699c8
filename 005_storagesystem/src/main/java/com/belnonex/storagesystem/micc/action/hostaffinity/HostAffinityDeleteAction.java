package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Removes the host affinity of a port for one host response number.
 */
public interface HostAffinityDeleteAction extends Action {

	/**
	 * HostAffinityに対する削除を行います.
	 * @param portId Port ID parameter
	 * @param hostResponseNo Host Response Number parameter
	 * @throws ETLException 処理時にエラーが発生した場合
	 */
	void delete(PortID portId, PositiveInt hostResponseNo) throws ETLException;

}
