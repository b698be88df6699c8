/*
 * Manages ESF server registrations through four POST endpoints: read the current information, add,
 * delete and modify a server, each delegated to one ESF registration service. Every handler logs
 * its start and answers with a JSON-quoted upgrade message while the global upgrade flag is set.
 * Add and modify get the server settings as JSON text nested inside one string value of the body
 * and decode it into EsfRegistrationParams with Gson. Delete needs only an address, read takes a
 * modify flag, and service results are returned unchanged.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.RegistrationEsfService;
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
@RequestMapping("/rest/registrationEsf")
public class RegistrationEsfController {

    /**
     * Set once by a constructor; all four handlers delegate to it.
     */
    private final RegistrationEsfService _registrationEsfService;

    @Autowired
    public RegistrationEsfController(RegistrationEsfService registrationEsfService) {
        _registrationEsfService = registrationEsfService;
    }

    /**
     * Builds an instance whose service is null; handlers call it directly, so they need an
     * instance from the autowired constructor.
     */
    public RegistrationEsfController() {
        _registrationEsfService = null;
    }

    @RequestMapping(value = "/getEsfInformation",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getEsfInformation(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getEsfInformation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	// Gson wraps the message text as a JSON string literal, so the client receives a
        	// quoted string rather than the service's output.
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }
        
        // Only the exact string "true" sets the flag: "true" gives true, while "TRUE", "false" or
        // a missing key all give false.
        boolean isModify = false;
        if ("true".equals(param.get("isModify"))) {
            isModify = true;
        }

        // The service receives only the flag, not the rest of the request body.
        String esfInformation = _registrationEsfService.getEsfInformation(isModify);

        serviceLog.end(methodName);
        return esfInformation;
    }

    @RequestMapping(value = "/addEsfServer",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String addEsfServer(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "addEsfServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        EsfRegistrationParams params = new EsfRegistrationParams();
        Gson gson = new Gson();
        // The body value is itself a JSON document stored in a string, so the client encodes it
        // twice, as in {"params":"{...}"}; Gson parses the inner text into the parameter object.
        params = gson.fromJson(param.get("params"), EsfRegistrationParams.class);

        String result = _registrationEsfService.addEsfServer(params);

        serviceLog.end(methodName);
        return result;
    }

    @RequestMapping(value = "/deleteEsfServer",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String deleteEsfServer(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "deleteEsfServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        // The server to remove is identified by its address alone; a missing key is passed as
        // null.
        String result = _registrationEsfService.deleteEsfServer(param.get("ipAddress"));

        serviceLog.end(methodName);
        return result;
    }

    @RequestMapping(value = "/modifyEsfServer",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String modifyEsfServer(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "modifyEsfServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	String result = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(result);
        }
        
        EsfRegistrationParams params = new EsfRegistrationParams();
        Gson gson = new Gson();
        // Decoded exactly as in addEsfServer, so a client builds the params value the same way for
        // adding and modifying.
        params = gson.fromJson(param.get("params"), EsfRegistrationParams.class);

        String result = _registrationEsfService.modifyEsfServer(params);

        serviceLog.end(methodName);
        return result;
    }

}
