package com.belnonex.storagesystem.evcp.services;

/**
 * Performance monitoring service interface class
 */
public interface PerformonService {
	
	/**
	 * This service works to get DeviceInfo.
	 * 
	 * @return The retrieved deviceInfo
	 */
	public String getDeviceInfo();
	
	/**
	 * This service sends a request to start performance monitoring.
	 * 
	 * @param deviceId
	 * @param serverIp
	 * @param serverHostName
	 * @param hostIp
	 * @param nodes
	 * @param timePeriod
	 * @param version
	 * 
	 * @return The retrieved response result or error log.
	 */
	public String startPerformance(String deviceId, String serverIp, String serverHostName,
			String hostIp, String nodes, String timePeriod, String version);
	
	/**
	 * This service sends a request to stop performance monitoring.
	 * 
	 * @param deviceId
	 * @param serverIp
	 * @param serverHostName
	 * @param snmpIp
	 * @param snmpPort
	 * @param savedFilePath
	 * 
	 * @return The retrieved response result or error log.
	 */
	public String stopPerformance(String deviceId, String serverIp, String serverHostName,
			String snmpIp, String snmpPort, String savedFilePath);
}
