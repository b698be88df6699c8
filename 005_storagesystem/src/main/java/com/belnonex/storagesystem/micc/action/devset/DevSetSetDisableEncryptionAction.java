package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * UKDT暗号化無効化を行うインタフェースクラス
 *
 */
public interface DevSetSetDisableEncryptionAction extends Action {

	/**
	 * UKDT暗号化無効化を行う。
	 *
	 * @throws ETLException すべての例外
	 */
	void setDisableEncryption() throws ETLException;
}
