/*
 * Forwards export queries and export changes to a service it creates itself, and turns each result
 * into a JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ExecExportParameter;
import com.belnonex.storagesystem.evcp.data.ExportsInfoCollection;
import com.belnonex.storagesystem.evcp.legacy.services.ExportingService;
import com.belnonex.storagesystem.evcp.legacy.services.ExportingServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class ExportingWebServiceImpl implements ExportingWebService
{
	/**
	 * The service is built with new rather than injected by Spring, so this bean holds its own
	 * single instance.
	 */
	private ExportingService service = new ExportingServiceImpl();
	
	
	@Override
	@SuppressWarnings("unused")
	public String getExportsInfo(String ipAddress, String resourceType, String resourceValue)
	{		
		// start service
		ExportsInfoCollection info = service.getExportsInfo(ipAddress,resourceType,resourceValue);
		// fastjson builds this JSON from getters, while execModifyExports uses Gson, which reads
		// fields, so the two outputs can differ in shape for the same class.
		return JSON.toJSONString(info);
	}
	
	@Override
	@SuppressWarnings("unused")
	public String execModifyExports(ExecExportParameter params )
	{
		// start service
		Gson gson = new Gson();
		return gson.toJson(service.execModifyExports(params));
	}
	


}
