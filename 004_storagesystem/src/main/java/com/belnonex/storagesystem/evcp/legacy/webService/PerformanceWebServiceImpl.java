/*
 * Forwards a performance-list request for an address and resource selector to a performance
 * service it creates itself, and returns the result as Gson JSON.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.legacy.services.PerformanceService;
import com.belnonex.storagesystem.evcp.legacy.services.PerformanceServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class PerformanceWebServiceImpl implements PerformanceWebservice {

    private PerformanceService service = new PerformanceServiceImpl();

    @Override
    public String getPerformanceList(String ipAddress, String resourceType, String resourceValue) {
        Gson gson = new Gson();
        return gson.toJson(service.getPerformanceList(ipAddress,resourceType,resourceValue));
    }
}
