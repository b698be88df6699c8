/*
 * Declares an Action whose single delete operation disables DST on the device and can fail with
 * ETLException.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

public interface IDateTimeDeleteDstAction extends Action {
	/**
	 * DSTを無効にします。
	 * 
	 * @throws ETLException 
	 */
	void delete() throws ETLException;
}
