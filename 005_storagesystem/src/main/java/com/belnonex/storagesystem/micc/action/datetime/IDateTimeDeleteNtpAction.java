/*
 * Declares an Action whose single delete operation disables NTP time synchronisation on the device
 * and can fail with ETLException.
 */
package com.belnonex.storagesystem.micc.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

public interface IDateTimeDeleteNtpAction extends Action {
	/**
	 * NTPを無効にします。
	 * 
	 * @throws ETLException 例外が発生した場合
	 */
	void delete() throws ETLException;
}
