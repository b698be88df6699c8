/*
 * Forwards datastore expansion calls to the injected web service. Each method brackets one web
 * service call with start and end log entries and returns its string untouched, without checking
 * or converting it.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.LunExpandingWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * LUN/Datastore extend lun service implement class
 */
@Service
public class LunExpandingServiceImpl implements LunExpandingService {

	@Autowired
	private LunExpandingWebService webService;

	@Override
	public String getExpandDatastoreInfo(String ipAddress, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getExpandDatastoreInfo");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Target address and resource selector are handed on as received, with no checking here.
		String reExpandDatastoreInfo = webService.getExpandDatastoreInfo(ipAddress, resourceType, resourceValue);
		serviceLog.end(methodName);
		return reExpandDatastoreInfo;
	}

	@Override
	public String execExpandLun(ExpandLunParameter params) {
		MethodName methodName = new MethodName(getClass(), "execExpandLun");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The parameter object is passed by reference; any change the web service makes to it is
		// visible to the caller.
		String reExpandLunResult = webService.execExpandLun(params);
		serviceLog.end(methodName);
		return reExpandLunResult;
	}
}
