/*
 * Fallback for disabling encryption on models without a real implementation. setDisableEncryption
 * never changes the device and always throws the unsupported-type ETLException for the "DevSet"
 * function.
 */
package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * UKDT暗号化無効化を行う実装クラス（ORCA用）<br>
 * サポートしないことを表す例外警告を出す。
 *
 */
public class DevSetSetDisableEncryptionActionImpl extends BaseAction implements DevSetSetDisableEncryptionAction {

	/**
	 * Function name passed into the unsupported error, shared in value with the other DevSet
	 * fallbacks.
	 */
	private static final String FUNC_NAME = "DevSet";

	/**
	 * コンストラクタ
	 */
	public DevSetSetDisableEncryptionActionImpl() {
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDisableEncryption() throws ETLException {
		// Thrown on every call, whatever the device state.
		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}
}
