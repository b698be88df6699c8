package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.LunMapping;

/**
 * LUNマッピングの情報を参照するアクション。<br>
 */
public interface LunMappingVisibleMappingAction extends Action {

	/**
	 * LUNマッピングの情報を参照する。<br>
	 * @param portID ポートID
	 * @return マッピング
	 * @throws ETLException ETL例外
	 */
	public LunMapping visibleMapping(PortID portID) throws ETLException;
}
