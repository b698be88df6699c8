/*
 * Fallback for setting encryption on models without a real implementation. setEncryption ignores
 * the requested mode and always throws the unsupported-type ETLException for the "DevSet"
 * function.
 */
package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * UKDT暗号化設定を行う実装クラス（ORCA用）<br>
 * サポートしないことを表す例外警告を出す。
 *
 */
public class DevSetSetEncryptionActionImpl extends BaseAction implements DevSetSetEncryptionAction {

	/**
	 * Function name that identifies this feature in the unsupported error.
	 */
	private static final String FUNC_NAME = "DevSet";

	/**
	 * コンストラクタ
	 */
	public DevSetSetEncryptionActionImpl() {
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEncryption(EncryptionMode mode) throws ETLException {
		// The mode argument is never read; every call fails the same way.
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
