package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * LUNマッピングの削除を行うアクション。（Volume指定）<br>
 */
public interface LunMappingDeleteMappingVolumeAction extends Action {

	/**
	 * LUNマッピングの削除を行う。<br>
	 * @param portID ポートID
	 * @param volumeList ボリューム番号リスト
	 * @throws ETLException ETL例外
	 */
	public void deleteMappingVolume(PortID portID, List<PositiveInt> volumeList) throws ETLException;
}
