/*
 * Forwards schedule reads and changes to the injected web service. Both methods wrap a single call
 * in start and end log entries and return its string unchanged; the web method annotations match
 * the interface.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.ModifyScheduleWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import javax.jws.WebMethod;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Modify Schedule service implement class
 */
@Service
public class ModifyScheduleServiceImpl implements ModifyScheduleService {

	@Autowired
	private ModifyScheduleWebService webService;

	@Override
	@WebMethod
	public String getScheduleInfo(String ipAddress, String resourceType, String resourceValue, boolean isEnable, boolean isDisable) {
		MethodName methodName = new MethodName(getClass(), "getScheduleInfo");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Both enable and disable flags are passed through in that order.
		String result = webService.getScheduleInfo(ipAddress, resourceType, resourceValue, isEnable, isDisable);
		serviceLog.end(methodName);
		return result;
	}

	@Override
	@WebMethod
	public String modifySchedule(ModifyScheduleParameter params) {
		MethodName methodName = new MethodName(getClass(), "modifySchedule");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// All change details travel inside the parameter object; nothing is checked before
		// forwarding.
		String result = webService.modifySchedule(params);
		serviceLog.end(methodName);
		return result;
	}

}
