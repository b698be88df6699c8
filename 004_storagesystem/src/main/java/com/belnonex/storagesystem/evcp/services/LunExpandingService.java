package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;

/**
 * LUN/Datastore extend lun service interface class
 */
public interface LunExpandingService {

	/**
	 * Acquire the information needed to expand a datastore.
	 * 
	 * @param ipAddress
	 * @param resourceType
	 * @param resourceValue
	 * 
	 * @return The retrieved ExpandDatastore
	 */
	public String getExpandDatastoreInfo(String ipAddress, String resourceType, String resourceValue);

	/**
	 * Execute ExpandLun.
	 * 
	 * @param params
	 * @return ExpandLunResult
	 */
	public String execExpandLun(ExpandLunParameter params);
}
