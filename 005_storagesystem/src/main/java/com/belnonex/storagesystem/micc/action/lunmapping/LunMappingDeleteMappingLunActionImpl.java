/*
 * Provides the Orca implementation of deleting LUN mappings by LUN number, and it rejects every
 * call.
 */
package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * Returned by LunMappingActionFactory for Orca-family models. deleteMappingLun looks at neither
 * the port nor the LUN list, so even an empty or null list gets the same unsupported-type
 * ETLException for the function name LunMapping.
 */
public class LunMappingDeleteMappingLunActionImpl extends BaseAction implements LunMappingDeleteMappingLunAction {

	// ========================================================================
	// internal static final variable.
	// ========================================================================
	/** 機能名 */
	private static final String FUNC_NAME = "LunMapping";

	// ========================================================================
	// Method.
	// ========================================================================
	/**
	 * LUNマッピングの削除を行う。<br>
	 * @param portID ポートID
	 * @param lunList LUN番号リスト
	 * @throws ETLException ETL例外
	 */
	@Override
	public void deleteMappingLun(PortID portID, List<PositiveInt> lunList) throws ETLException {
		// 非サポート
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
