/*
 * Provides the Orca implementation of adding a LUN mapping, and it rejects every call.
 */
package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Chosen by LunMappingActionFactory for models where isOrca, isOrcae, isOrcaj or isOrcaj3 holds.
 * add ignores its mapping and always throws the unsupported-type ETLException built from the
 * function name LunMapping.
 */
public class LunMappingAddActionImpl extends BaseAction implements LunMappingAddAction {

	// ========================================================================
	// internal static final variable.
	// ========================================================================
	/** 機能名 */
	private static final String FUNC_NAME = "LunMapping";

	// ========================================================================
	// Method.
	// ========================================================================
	/**
	 * LUNマッピングの追加を行う。<br>
	 * @param lunmap マッピング
	 * @throws ETLException ETL例外
	 */
	@Override
	public void add(LunMapping lunmap) throws ETLException {
		// 非サポート
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
