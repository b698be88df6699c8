/*
 * Declares two JSON-returning calls: one lists deletion candidates for a resource, and one deletes
 * a given array of objects.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.DeletionObject;

public interface LunDeletingWebService {
    String getDeletionAllObjects(String ipAddress, String resourceType, String resourceValue);
	
    String deleteLUN(String ipAddress, DeletionObject[] delObjArray, boolean isRefresh, String resourceType, String resourceValue, String accountName);
}
