/*
 * Exposes three POST endpoints that read device information and start or stop performance
 * monitoring on a device, each delegated to one monitoring service. Each handler logs its start
 * and answers with a JSON-quoted upgrade message while the global upgrade flag is set. Otherwise
 * it returns the service's string unchanged. Start and stop take connection details and device
 * identifiers straight from the request body, and stop takes the same keys as start except the
 * interval.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.PerformonService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

@Controller
@RequestMapping("/rest/performon")
public class PerformonController {

    /**
     * Set once by a constructor; every handler delegates to it.
     */
    private final PerformonService _performonService;

    @Autowired
    public PerformonController(PerformonService performonService) {
        _performonService = performonService;
    }

    /**
     * Builds an instance whose service is null; the handlers call _performonService directly, so
     * they need an instance built by the autowired constructor.
     */
    public PerformonController() {
        _performonService = null;
    }

    @RequestMapping(value = "/getDeviceInfo",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getDeviceInfo() {
        MethodName methodName = new MethodName(getClass(), "getDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	// Gson wraps the looked-up message text as a JSON string literal, unlike the service
        	// results, which are returned as the text the service built.
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }

        String reDeviceInfo = _performonService.getDeviceInfo();
        serviceLog.end(methodName);
        return reDeviceInfo;
    }

    @RequestMapping(value = "/startPerformance",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String startPerformance(@RequestBody Map<String, String> param) {
    	MethodName methodName = new MethodName(getClass(), "startPerformance");
    	ServiceLogManager serviceLog = ServiceLogManager.getInstance();
    	serviceLog.start(methodName);
    	
    	// refuse the request while an upgrade is in progress
    	if (UpgradeUtil.isUpgrading) {
    		String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
    		return new Gson().toJson(message);
    	}
    	
    	// Every value is passed as a raw string, including the port and the interval, so any
    	// parsing or checking of them is left to the service; a key missing from the body arrives
    	// as null.
    	String reStartPerformance = _performonService.startPerformance(param.get("ipAddress"), 
    																  param.get("sshPort"),
    																  param.get("account"),
    																  param.get("password"),
    																  param.get("interval"),
    																  param.get("series"),
    																  param.get("serial"));
    	
    	serviceLog.end(methodName);
    	return reStartPerformance;
    }
    
    @RequestMapping(value = "/stopPerformance",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String stopPerformance(@RequestBody Map<String, String> param) {
    	MethodName methodName = new MethodName(getClass(), "stopPerformance");
    	ServiceLogManager serviceLog = ServiceLogManager.getInstance();
    	serviceLog.start(methodName);
    	
    	// refuse the request while an upgrade is in progress
    	if (UpgradeUtil.isUpgrading) {
    		String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
    		return new Gson().toJson(message);
    	}
    	
    	// Uses the keys of startPerformance minus interval, so a body built for starting also
    	// works for stopping; an extra interval key is simply not read.
    	String reStopPerformance = _performonService.stopPerformance(param.get("ipAddress"), 
    															 	 param.get("sshPort"),
    															 	 param.get("account"),
    															 	 param.get("password"),
    															 	 param.get("series"),
    															 	 param.get("serial"));
    	
    	serviceLog.end(methodName);
    	return reStopPerformance;
    }

}
