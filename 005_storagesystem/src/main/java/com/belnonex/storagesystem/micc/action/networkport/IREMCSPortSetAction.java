/*
 * Declares the action that applies the settings in a NetworkPort to the REMCS port, reporting any
 * failure as ETLException.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.NetworkPort;

public interface IREMCSPortSetAction extends Action {

	/**
	 * REMCSのポート情報を設定します。
	 * @param np ポート情報
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public void setREMCSPort(NetworkPort np) throws ETLException;

}
