/*
 * Declares the single hook through which an action receives its device information.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

public interface Action {

	/**
	 * set ディスク装置情報
	 * 
	 * @param info
	 */
	public void setDeviceInfo(DeviceInfo info);
}
