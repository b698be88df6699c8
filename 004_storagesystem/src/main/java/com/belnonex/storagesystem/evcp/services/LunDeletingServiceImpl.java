/*
 * Forwards LUN and datastore deletion calls to the injected web service. Each method logs its
 * start, passes its arguments through unchanged, logs its end and returns the web service's string
 * as is. If the web service throws, the end log line is not written.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.DeletionObject;
import com.belnonex.storagesystem.evcp.legacy.webService.LunDeletingWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Deleting LUN/Datastore service implement class
 */
@Service
public class LunDeletingServiceImpl implements LunDeletingService {

	/**
	 * Injected by Spring, so these methods work only on the container-managed bean.
	 */
	@Autowired
	private LunDeletingWebService webService;

	@Override
	public String getDeletionAllObjects(String ipAddress, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getDeletionAllObjects");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		String reDeletionAllObjects = webService.getDeletionAllObjects(ipAddress, resourceType, resourceValue);
		serviceLog.end(methodName);
		return reDeletionAllObjects;
	}

	@Override
	public String deleteLUN(String ipAddress, DeletionObject[] delObjArray, boolean isRefresh, String resourceType, String resourceValue, String accountName) {
		MethodName methodName = new MethodName(getClass(), "deleteLUN");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The array, refresh flag and account name go through in the same order they arrive; the
		// deletion result is not inspected here.
		String reDeleteLun = webService.deleteLUN(ipAddress, delObjArray, isRefresh, resourceType, resourceValue, accountName);
		serviceLog.end(methodName);
		return reDeleteLun;
	}

}
