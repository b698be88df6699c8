package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.LunMapping;

/**
 * LUNマッピングの追加を行うアクション。<br>
 */
public interface LunMappingAddAction extends Action {

	/**
	 * LUNマッピングの追加を行う。<br>
	 * @param lunmap マッピング
	 * @throws ETLException ETL例外
	 */
	public void add(LunMapping lunmap) throws ETLException;
}
