/*
 * Declares a lookup of assigned disks whose answer is a JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

public interface HostSystemWebService 
{
	String getAssignedDiskList(String ipAddr, String resourceType, String resourceValue, String hsType);
}
