/*
 * Declares reading schedule information for a resource and applying a schedule change, with both
 * answers returned as JSON strings.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

public interface ModifyScheduleWebService 
{	
	String getScheduleInfo(String ipAddress, String resourceType, String resourceValue,boolean modify,boolean snapshot);
	
	String modifySchedule(ModifyScheduleParameter params);
}
