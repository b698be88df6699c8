/*
 * Forwards datastore expansion queries and LUN expansion requests to a service it creates itself.
 * It serializes the query result with fastjson and the expansion result with Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ExpandDatastoreInfo;
import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;
import com.belnonex.storagesystem.evcp.legacy.services.LunExpandingService;
import com.belnonex.storagesystem.evcp.legacy.services.LunExpandingServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class LunExpandingWebServiceImpl implements LunExpandingWebService
{	
	private LunExpandingService service = new LunExpandingServiceImpl();
	
	@Override
	@SuppressWarnings("unused")
	public String getExpandDatastoreInfo(String ipAddr, String resourceType, String resourceValue) {		
		// start service
		ExpandDatastoreInfo info = this.service.getExpandDatastoreInfo(ipAddr,resourceType,resourceValue);
		// fastjson builds this JSON from getters, while execExpandLun uses Gson, which reads
		// fields, so callers should not assume both methods produce one output shape.
		return JSON.toJSONString(info);
	}
	
	@Override
	@SuppressWarnings("unused")
	public String execExpandLun(ExpandLunParameter params)
	{
		// start service
		Gson gson = new Gson();
		return gson.toJson(this.service.execExpandLun(params));
	}

}
