/*
 * Handles listing, adding and deleting registered devices through three POST endpoints backed by
 * one registration service. Each handler logs its start and returns a JSON-quoted upgrade message
 * while the global upgrade flag is set. Otherwise it hands request values to the service and
 * returns that service's string as the response. Adding reads account, password, address and SSH
 * port from a string map, while deleting reads a list of addresses from a map of string lists.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.RegistrationService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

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
@RequestMapping("/rest/registration")
public class RegistrationController {

    /**
     * Set once by a constructor; all three handlers delegate to it.
     */
    private final RegistrationService _registrationService;

    @Autowired
    public RegistrationController(RegistrationService registrationService) {
        _registrationService = registrationService;
    }

    /**
     * Builds an instance whose service is null; handlers call it directly, so they need an
     * instance from the autowired constructor.
     */
    public RegistrationController() {
        _registrationService = null;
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
        	// Gson wraps the message text as a JSON string literal, so the client receives a
        	// quoted string instead of the service's usual output.
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }
        
        String reDeviceInfo = _registrationService.getDeviceInfo();
        serviceLog.end(methodName);
        return reDeviceInfo;
    }

    @RequestMapping(value = "/addDeviceInfo",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String addDeviceInfo(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "addDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // log the device login parameters, without the password
        serviceLog.start(methodName,
                         "userName = " + param.get("account"),
                         "ipaddr = " + param.get("ipAddress"),
                         "sshPort = " + param.get("sshPort"));

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        // Argument order here is account, password, address, port, which differs from the order of
        // the log entries above; a key missing from the body is passed as null.
        String result = _registrationService.addDeviceInfo(param.get("account"),
                                                           param.get("password"),
                                                           param.get("ipAddress"),
                                                           param.get("sshPort"));

        serviceLog.end(methodName);
        return result;
    }

    @RequestMapping(value = "/deleteDeviceInfo",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String deleteDeviceInfo(@RequestBody Map<String, List<String>> param) {
        MethodName methodName = new MethodName(getClass(), "deleteDeviceInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        // ipList must be present in the body; toArray(new String[0]) lets the list size the new
        // array, so the example above gives a two-element array in list order.
        String[] stringArray = param.get("ipList").toArray(new String[0]);
        String result = _registrationService.deleteDeviceInfo(stringArray);

        serviceLog.end(methodName);
        return result;
    }

}
