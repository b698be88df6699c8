package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;

/**
 * UKDT暗号化設定を行うインタフェースクラス
 *
 */
public interface DevSetSetEncryptionAction extends Action {

	/**
	 * UKDT暗号化設定を行う。
	 *
	 * @param mode 暗号化モード
	 * @throws ETLException すべての例外
	 */
	void setEncryption(EncryptionMode mode) throws ETLException;
}
