/*
 * Offers two POST endpoints under /rest/basic: one turns a numeric message code into text, and the
 * other asks BasicService to refresh the database. Each first opens a service log entry, then
 * returns a JSON-quoted upgrade notice if UpgradeUtil.isUpgrading is set, and otherwise returns
 * the service's string unchanged. Unlike the other controllers here, no request map passes through
 * HttpUtil.getInitParam.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.BasicService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Controller for the basic process.
 */
@Controller
@RequestMapping("/rest/basic")
public class BasicController {
    /**
     * Set once in the constructor and shared by both handlers.
     */
    private final BasicService _basicService;

    @Value("${evcp.vc.sdk.port}")
    private Integer vcSdkPort;

    /**
     * Constructor
     * <p>
     * @param basicService The basic service.
     * @param sessionService The session service.
     */
    @Autowired
    public BasicController(
            BasicService basicService,
            SessionService sessionService) {
        _basicService = basicService;
    }

    /**
     * Get the error message from the code.
     */
    @RequestMapping(
            value = "/getErrorMessage",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getErrorMessage(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getErrorMessage");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Checked before the message code is parsed, so during an upgrade even a malformed body
        // gets the upgrade notice.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Integer.parseInt turns a body like {"messageCode":"12"} into 12. A missing key passes
        // null, and a value such as "abc" is not a number, so both throw NumberFormatException,
        // which BaseControllerAdvice answers with status 500.
        String result =
                _basicService.getErrorMessage(Integer.parseInt(param.get("messageCode")));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * Refresh the database.
     */
    @RequestMapping(
            value = "/refreshDb",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String refreshDb() {
        MethodName methodName = new MethodName(getClass(), "refreshDb");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // This endpoint takes no request body; the upgrade flag alone decides whether the refresh
        // is attempted.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        String result = _basicService.refreshDb();

        serviceLog.end(methodName);
        return result;
    }
}
