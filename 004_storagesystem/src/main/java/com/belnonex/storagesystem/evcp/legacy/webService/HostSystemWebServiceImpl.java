/*
 * Passes the host address, the resource selector and the host-system type straight to a
 * host-system service, and returns its disk list serialized to JSON by Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.HostSystemService;
import com.belnonex.storagesystem.evcp.legacy.services.HostSystemServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class HostSystemWebServiceImpl implements HostSystemWebService
{
	private HostSystemService hostSystemService = new HostSystemServiceImpl();
	
	@Override
	public String getAssignedDiskList(String ipAddress, String resourceType, String resourceValue,String hsType) 
	{
		// service
		Gson gson = new Gson();
        // Arguments go through unchecked and in the same order.
        return gson.toJson(hostSystemService.getAssignedDiskList(ipAddress, resourceType, resourceValue,hsType));
	}
}
