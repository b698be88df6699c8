/*
 * Declares reading datastore expansion info and running a LUN expansion, with each answer returned
 * as a JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;

public interface LunExpandingWebService 
{
	String getExpandDatastoreInfo(String ipAddr, String resourceType, String resourceValue);
	
	String execExpandLun(ExpandLunParameter params);
	
}
