/*
 * Provides the Orca implementation of deleting the LUN mappings of a port, and it rejects every
 * call.
 */
package com.belnonex.storagesystem.micc.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Used for the Orca-family models chosen in LunMappingActionFactory. delete ignores the port ID
 * and always throws the unsupported-type ETLException for the function name LunMapping, so callers
 * get an error rather than a deletion.
 */
public class LunMappingDeleteActionImpl extends BaseAction implements LunMappingDeleteAction {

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
	 * @throws ETLException ETL例外
	 */
	@Override
	public void delete(PortID portID) throws ETLException {
		// 非サポート
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
