/*
 * Returns the performance list by bracketing a single web service call with start and end log
 * entries and passing its string back unchanged.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.legacy.webService.PerformanceWebservice;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Performance service implement class
 */
@Service
public class PerformanceServiceImpl implements PerformanceService {

	@Autowired
	private PerformanceWebservice webService;

	@Override
	public String getPerformanceList(String ipAddress, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getPerformanceList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Address and resource selector are forwarded as received.
		String result = webService.getPerformanceList(ipAddress, resourceType, resourceValue);
		serviceLog.end(methodName);
		return result;
	}
}
