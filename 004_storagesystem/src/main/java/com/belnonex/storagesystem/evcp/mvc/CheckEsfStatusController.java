/*
 * Provides one POST endpoint under /rest/checkEsfStatus that reports the ESF connection status as
 * a string from CheckEsfStatusService. The handler opens a service log entry and returns a
 * JSON-quoted upgrade notice when UpgradeUtil.isUpgrading is set; otherwise it calls the service
 * with no input and returns its string as the body.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.CheckEsfStatusService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Controller for checking ESF connection status.
 */
@Controller
@RequestMapping("/rest/checkEsfStatus")
public class CheckEsfStatusController {
    /**
     * The only collaborator, injected through the constructor and shared across requests.
     */
    private final CheckEsfStatusService _checkEsfStatusService;

    /**
     * Constructor
     * <p>
     * @param checkEsfStatusService The checkEsfStatus service.
     */
    @Autowired
    public CheckEsfStatusController(CheckEsfStatusService checkEsfStatusService) {
        _checkEsfStatusService = checkEsfStatusService;
    }

    /**
     * Get ESF connection status.
     */
    @RequestMapping(
            value = "/checkEsfConnectionStatus",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String checkEsfConnectionStatus() {
        MethodName methodName = new MethodName(getClass(), "checkEsfConnectionStatus");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // With no request body to read, this flag is the only condition checked before the service
        // call.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // The service gets no parameters, so the check is not tied to any session or request
        // values; exceptions it throws reach BaseControllerAdvice.
        String result = _checkEsfStatusService.checkEsfConnectionStatus();

        serviceLog.end(methodName);
        return result;
    }
}
