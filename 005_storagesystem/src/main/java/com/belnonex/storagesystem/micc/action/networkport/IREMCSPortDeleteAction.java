/*
 * Declares the action that resets the REMCS port settings and disables the port, implemented by
 * the abstract NetworkPortDeleteAction.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

public interface IREMCSPortDeleteAction extends Action {

	/**
	 * REMCSの情報を初期化し、ポートを無効化する。(デフォルト)
	 * @throws ETLException
	 */
	public void deleteREMCSPort() throws ETLException;

}
