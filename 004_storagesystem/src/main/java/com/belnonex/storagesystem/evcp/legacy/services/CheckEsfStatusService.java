package com.belnonex.storagesystem.evcp.legacy.services;

/**
 * Reports ESF connectivity as one of two fixed status strings.
 */
public interface CheckEsfStatusService {
	/**
	 * ESF サーバの状態を返します。
	 * 
	 * @return ESF server status string ("Connected" or "Not connected")
	 */
	public String checkEsfConnectionStatus();
	
}
