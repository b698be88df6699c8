/*
 * Declares the read-only action that returns the REMCS port settings as a REMCSPort, or throws
 * ETLException on failure.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.REMCSPort;

public interface IREMCSPortVisibleAction extends Action {

	/**
	 * REMCSポートを取得します。
	 * @return REMCSポート
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public REMCSPort getREMCSPort() throws ETLException;
}
