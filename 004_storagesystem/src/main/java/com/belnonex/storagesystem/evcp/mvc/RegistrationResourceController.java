/*
 * Offers POST endpoints that list resources, query RaidTpp resource, drive and support
 * information, create a resource, and register or remove resources, all delegated to one
 * registration-resource service. Every handler logs its start and returns a JSON-quoted upgrade
 * message while the global upgrade flag is set; otherwise it returns the service's string as the
 * response. Request bodies come in four shapes: none, raw text passed on untouched, a JSON object
 * bound by Spring to RaidTPPinfoForCreate, and a string map, one of whose values holds a JSON
 * array that Gson decodes into ResourceInformation objects.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.RaidTPPinfoForCreate;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.RegistrationResourceService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

@Controller
@RequestMapping("/rest/registrationResource")
public class RegistrationResourceController {

    /**
     * Set once by a constructor; every handler delegates to it.
     */
    private final RegistrationResourceService _registrationResourceService;

    @Autowired
    public RegistrationResourceController(RegistrationResourceService registrationResourceService) {
        _registrationResourceService = registrationResourceService;
    }

    /**
     * Builds an instance whose service is null; handlers call it directly, so they need an
     * instance from the autowired constructor.
     */
    public RegistrationResourceController() {
        _registrationResourceService = null;
    }

    @RequestMapping(value = "/getResource",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getResource() {
        MethodName methodName = new MethodName(getClass(), "getResource");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	// Message text is looked up by code on each request, and Gson wraps it as a JSON
        	// string literal, unlike service results, which are returned as the text the service
        	// built.
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }
        
        String reResource = _registrationResourceService.getResource();
        serviceLog.end(methodName);
        return reResource;
    }

    @RequestMapping(value = "/getRaidTppResource",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getRaidTppResource(@RequestBody String param) {
        MethodName methodName = new MethodName(getClass(), "getRaidTppResource");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }
        
        String reResource = _registrationResourceService.getRaidTppResource(param);
        serviceLog.end(methodName);
        return reResource;
    }
    
    @RequestMapping(value = "/getDriveInfo",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getDriveInfo(@RequestBody String param) {
    	MethodName methodName = new MethodName(getClass(), "getDriveInfo");
    	ServiceLogManager serviceLog = ServiceLogManager.getInstance();
    	serviceLog.start(methodName);
    	
    	// refuse the request while an upgrade is in progress
    	if (UpgradeUtil.isUpgrading) {
    		String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
    		return new Gson().toJson(message);
    	}
    	
    	String reResource = _registrationResourceService.getDriveInfo(param);
    	serviceLog.end(methodName);
    	return reResource;
    }
    
    @RequestMapping(value = "/getSupportInfo",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getSupportInfo(@RequestBody String param) {
    	MethodName methodName = new MethodName(getClass(), "getSupportInfo");
    	ServiceLogManager serviceLog = ServiceLogManager.getInstance();
    	serviceLog.start(methodName);
    	
    	// refuse the request while an upgrade is in progress
    	if (UpgradeUtil.isUpgrading) {
    		String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
    		return new Gson().toJson(message);
    	}
    	
    	String reResource = _registrationResourceService.getSupportInfo(param);
    	serviceLog.end(methodName);
    	return reResource;
    }

    @RequestMapping(value = "/createResource",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String createResource(@RequestBody RaidTPPinfoForCreate param) {
        MethodName methodName = new MethodName(getClass(), "createResource");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        String result = _registrationResourceService.createResource(param);
        serviceLog.end(methodName);
        return result;
    }

    @RequestMapping(value = "/addResource",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String addResource(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "addResource");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        // Three plain strings identify the resource: device address, type and name; any key
        // missing from the body is passed as null.
        String result = _registrationResourceService.addResource(param.get("ipAddress"),
                                                                 param.get("type"),
                                                                 param.get("name"));

        serviceLog.end(methodName);
        return result;
    }

    @RequestMapping(value = "/deleteResource",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String deleteResource(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "deleteResource");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        Gson gson = new Gson();
        // resourceArray holds JSON array text inside a string value, as in
        // {"resourceArray":"[{...},{...}]"}. The anonymous TypeToken subclass keeps the generic
        // element type at runtime; without it Gson would fill the list with generic maps instead
        // of ResourceInformation objects.
        List<ResourceInformation> lists = gson.fromJson(param.get("resourceArray"),
                                                        new TypeToken<List<ResourceInformation>>() {
                                                        }.getType());

        // The service takes an array, so the list is copied in order; a two-element JSON array
        // becomes a two-element ResourceInformation array.
        String reResource = _registrationResourceService.deleteResource(lists
                .toArray(new ResourceInformation[0]));

        serviceLog.end(methodName);
        return reResource;
    }

}
