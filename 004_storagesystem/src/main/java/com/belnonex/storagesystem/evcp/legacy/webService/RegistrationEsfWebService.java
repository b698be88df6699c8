/*
 * Declares listing, adding, removing and changing registered ESF servers, each returning a string;
 * removal is keyed by IP address alone, and isRefresh is passed to the listing call.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;

public interface RegistrationEsfWebService 
{
	String getEsfInformation(boolean isRefresh);
	
	String addEsfServer(EsfRegistrationParams params);
	
	String deleteEsfServer(String ipAddress);
	
	String modifyEsfServer(EsfRegistrationParams params);
}
