package com.belnonex.storagesystem.evcp.services;

/**
 * Performance service interface class
 */
public interface PerformanceService {
	
	/**
	 * This service works to get the performance list.
	 * 
	 * @param ipAddress
	 * @param resourceType
	 * @param resourceValue
	 * 
	 * @return The retrieved performance list
	 */
	public String getPerformanceList(String ipAddress, String resourceType, String resourceValue);

}
