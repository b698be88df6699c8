package com.belnonex.storagesystem.micc.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * ストレージ名を設定するインタフェースクラス
 */
public interface DevSetSetNameAction extends Action {

	/**
	 * ストレージ名を設定する。
	 *
	 * @param storageName ストレージ名
	 * @throws ETLException すべての例外
	 */
	void setStorageName(String storageName) throws ETLException;
}
