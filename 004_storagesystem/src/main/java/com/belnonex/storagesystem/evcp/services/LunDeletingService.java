package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.DeletionObject;

/**
 * Deleting LUN/Datastore service interface class
 */
public interface LunDeletingService {
	
	/**
	 * get all kinds of deletion resources
	 * 
	 * @param ipAddress
	 * @param resourceType
	 * @param resourceValue
	 * @return The delete objects.
	 */
	public String getDeletionAllObjects(String ipAddress, String resourceType, String resourceValue);
	
	/**
	 * delete the given objects
	 * 
	 * @param ipAddress
	 * @param delObjArray
	 * @param isRefresh
	 * @param resourceType
	 * @param resourceValue
	 * @param accountName
	 * @return The deletion result.
	 */
	public String deleteLUN(String ipAddress, DeletionObject[] delObjArray, boolean isRefresh, String resourceType, String resourceValue, String accountName);
}
