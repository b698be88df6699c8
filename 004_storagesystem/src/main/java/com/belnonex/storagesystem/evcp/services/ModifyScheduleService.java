/*
 * Declares the two schedule operations, both marked as JAX-WS web methods.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

import javax.jws.WebMethod;

/**
 * Modify Schedule service interface class.
 */
public interface ModifyScheduleService {
	
	/**
	 * Reads schedule data for one resource selection.
	 */
	@WebMethod
	public String getScheduleInfo(String ipAddress, String resourceType,
			String resourceValue, boolean isEnable, boolean isDisable);

	@WebMethod
	public String modifySchedule(ModifyScheduleParameter params);
	
}
