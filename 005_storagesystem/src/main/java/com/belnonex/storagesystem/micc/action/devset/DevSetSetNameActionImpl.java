/*
 * Fallback for setting the storage name. setStorageName ignores the name it is given and always
 * throws the unsupported-type ETLException for the "DevSet" function.
 */
package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * ストレージ名を設定する実装クラス（ORCA用）<br>
 * サポートしないことを表す例外警告を出す。
 */
public class DevSetSetNameActionImpl extends BaseAction implements DevSetSetNameAction {

	/**
	 * Function name reported in the unsupported error.
	 */
	private static final String FUNC_NAME = "DevSet";

	/**
	 * コンストラクタ
	 */
	public DevSetSetNameActionImpl() {
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStorageName(String storageName) throws ETLException {
		// No name is validated or sent. Even null or empty input reaches this throw.
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
