/*
 * Declares the read-only action that returns the USER port settings as a USERPort, or throws
 * ETLException on failure.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.USERPort;

public interface IUSERPortVisibleAction extends Action {

	/**
	 * USERPortを返します。
	 * @return USERPort
	 * @throws ETLException 何らかの障害が発生しました
	 */
	public USERPort getUSERPort() throws ETLException;
}
