/*
 * Declares a single call that supplies the server log file as a string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

public interface LogDownloadWebService 
{
	String getServerLogFile();
}
