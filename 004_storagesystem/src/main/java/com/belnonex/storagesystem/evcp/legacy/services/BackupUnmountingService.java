package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ExecUnmountParameter;
import com.belnonex.storagesystem.evcp.data.UnMountResult;
import com.belnonex.storagesystem.evcp.data.UnmountInfo;

/**
 * Service for getting information about Backup Unmount on VSC front end
 */
public interface BackupUnmountingService {

	/**
	 * get information about Backup Unmount
	 *
	 * @param ipAddress
	 * @param resourceType
	 * @param resourceValue
	 * @return UnmountInfo object contain information about Backup
	 *         Unmount
	 */
	UnmountInfo getUnmountInfo(String ipAddress, String resourceType, String resourceValue);

	/**
	 * Execute unmount datastore
	 * @param execUnmountParameter
	 * @return
	 */
	UnMountResult  execUnmount( ExecUnmountParameter  execUnmountParameter);
}
