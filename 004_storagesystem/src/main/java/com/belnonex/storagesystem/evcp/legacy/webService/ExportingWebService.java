/*
 * Declares reading export information and running an export change, with each answer returned as a
 * JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ExecExportParameter;

public interface ExportingWebService 
{

	String getExportsInfo(String ipAddress, String resourceType, String resourceValue);
		
	String execModifyExports(ExecExportParameter params);
}
