package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * LUNマッピングの削除を行うアクション。（LUN指定）<br>
 */
public interface LunMappingDeleteMappingLunAction extends Action {

	/**
	 * LUNマッピングの削除を行う。<br>
	 * @param portID ポートID
	 * @param lunList LUN番号リスト
	 * @throws ETLException ETL例外
	 */
	public void deleteMappingLun(PortID portID, List<PositiveInt> lunList) throws ETLException;
}
