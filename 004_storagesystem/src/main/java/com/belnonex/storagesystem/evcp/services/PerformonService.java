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
	 * @param ipAddress
	 * @param sshPort
	 * @param userName
	 * @param password
	 * @param interval
	 * @param series
	 * @param serial
	 * 
	 * @return The retrieved response result or error log.
	 */
	public String startPerformance(String ipAddress, String sshPort, String userName,
			String password, String interval, String series, String serial);
	
	/**
	 * This service sends a request to stop performance monitoring.
	 * 
	 * @param ipAddress
	 * @param sshPort
	 * @param userName
	 * @param password
	 * @param series
	 * @param serial
	 * 
	 * @return The retrieved response result or error log.
	 */
	public String stopPerformance(String ipAddress, String sshPort, String userName,
			String password, String series, String serial);
}
