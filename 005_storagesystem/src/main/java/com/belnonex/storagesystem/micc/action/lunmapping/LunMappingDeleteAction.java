package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;

/**
 * LUNマッピングの削除を行うアクション。<br>
 */
public interface LunMappingDeleteAction extends Action {

	/**
	 * LUNマッピングの削除を行う。<br>
	 * @param portID ポートID
	 * @throws ETLException ETL例外
	 */
	public void delete(PortID portID) throws ETLException;
}
