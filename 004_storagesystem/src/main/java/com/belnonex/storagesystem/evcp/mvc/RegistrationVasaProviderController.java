/*
 * Exposes five POST endpoints under /rest/registrationVasaProvider that read, add, delete, change
 * and check the VASA provider registration. Each endpoint forwards to
 * RegistrationVasaProviderService and returns its string as the JSON body. Every handler follows
 * the same sequence: start a service-log entry keyed by a MethodName, return the upgrade message
 * instead of working while UpgradeUtil.isUpgrading is set, call the service, then end the log
 * entry. Request bodies are plain string maps, and only the keys ipAddress and port are read. The
 * controller keeps no state besides the injected service.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.RegistrationVasaProviderService;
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

/**
 * VASA provider registration
 */
@Controller
@RequestMapping(value = "/rest/registrationVasaProvider")
public class RegistrationVasaProviderController {

    /**
     * Injected service that does all the provider work; it is final, so whichever constructor runs
     * assigns it exactly once.
     */
    private final RegistrationVasaProviderService _registrationVasaProviderService;

    /**
     * Constructor
     * 
     * @param registrationVasaProviderService
     */
    @Autowired
    public RegistrationVasaProviderController(
            RegistrationVasaProviderService registrationVasaProviderService) {
        _registrationVasaProviderService = registrationVasaProviderService;
    }
    
    /**
     * Constructor
     */
    public RegistrationVasaProviderController() {
        // Builds an instance with no service; because the field is final it must still be assigned
        // here, and null is used.
        _registrationVasaProviderService = null;
    }

    /**
     * get vasa provider
     * 
     * @return The operation result.
     */
    @RequestMapping(value = "/getVasaProvider", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getVasaProvider() {
        MethodName methodName = new MethodName(getClass(), "getVasaProvider");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        // Opens the log entry for this call; the matching end call at the bottom is reached only
        // on the non-upgrade path.
        serviceLog.start(methodName);

        // While an upgrade is in progress the service is not called, and the client gets the
        // upgrade message text that Gson serializes as a quoted JSON string literal instead of the
        // service's usual result.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // The service result is already a string, so it becomes the response body with no further
        // conversion.
        String reVasaProvider = this._registrationVasaProviderService
                .getVasaProvider();

        serviceLog.end(methodName);
        return reVasaProvider;
    }

    /**
     * add vasa provider
     * 
     * @param param
     *            the add vasa provider parameter.
     * @return the connection result
     */
    @RequestMapping(value = "/addVasaProvider", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String addVasaProvider(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "addVasaProvider");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Both values come straight from the body; a missing key gives null from Map.get, and that
        // null is passed on to the service as is.
        String result = this._registrationVasaProviderService
                .addVasaProvider(param.get("ipAddress"), param.get("port"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * delete vasa provider
     * 
     * @param param
     *            the delete vasa provider paramter.
     * @return the connection result
     */
    @RequestMapping(value = "/deleteVasaProvider", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String deleteVasaProvider(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(),
                "deleteVasaProvider");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Only the address identifies the provider to remove, so any port in the body is ignored.
        String result = this._registrationVasaProviderService
                .deleteVasaProvider(param.get("ipAddress"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * modify vasa provider
     * 
     * @param param
     *            the modify vasa provider paramter.
     * @return The modify vasa provider result.
     */
    @RequestMapping(value = "/modifyVasaServer", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String modifyVasaServer(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "modifyVasaServer");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Reads the same two keys as the add endpoint but routes them to the service's modify
        // operation.
        String result = this._registrationVasaProviderService
                .modifyVasaServer(param.get("ipAddress"), param.get("port"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * check vasa connection status
     * 
     * @return the connection status
     */
    @RequestMapping(value = "/checkVasaConnectionStatus", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ResponseBody
    public String checkVasaConnectionStatus() {
        MethodName methodName = new MethodName(getClass(),
                "checkVasaConnectionStatus");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // No input is passed, so the status comes entirely from the service.
        String result = this._registrationVasaProviderService
                .checkVasaConnectionStatus();

        serviceLog.end(methodName);
        return result;
    }
}
