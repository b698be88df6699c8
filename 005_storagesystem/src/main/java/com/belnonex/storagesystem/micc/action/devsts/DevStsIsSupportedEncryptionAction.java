package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * DE暗号化をor否を表示するinterferce
 *
 */
public interface DevStsIsSupportedEncryptionAction extends Action {

	/**
	 * DE暗号化をor否を表示する。
	 *
	 * @return DE暗号化ｏｒ否
	 * @throws ETLException  ETLに関する例外
	 */
	boolean isSupportedEncryption() throws ETLException;
}
