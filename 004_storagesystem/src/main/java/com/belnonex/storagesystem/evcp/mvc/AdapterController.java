/*
 * Serves three POST endpoints under /rest/adapter that look up a server's adapters, a storage's
 * targets and a storage's LUN disks, all following the same steps. Each handler starts a service
 * log entry and returns a JSON-quoted notice at once while the shared UpgradeUtil.isUpgrading flag
 * is set. Otherwise it passes the request map through HttpUtil.getInitParam, hands selected map
 * values to AdapterService, and returns that service's string unchanged as the body. Exceptions
 * thrown by the services reach BaseControllerAdvice, which turns them into error responses.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.AdapterService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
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
 * Controller for the storage adapter management.
 */
@Controller
@RequestMapping("/rest/adapter")
public class AdapterController {
    /**
     * Both collaborators come in through constructor injection and, under Spring's default
     * singleton scope, are shared by every request handled here.
     */
    private final AdapterService _adapterService;
    private final SessionService _sessionService;

    /**
     * Constructor
     * <p>
     *
     * @param adapterService The adapter service.
     * @param sessionService The session service.
     */
    @Autowired
    public AdapterController(
            AdapterService adapterService,
            SessionService sessionService) {
        _adapterService = adapterService;
        _sessionService = sessionService;
    }

    /**
     * Get the server-adapter list.
     */
    @RequestMapping(
            value = "/getServerAdapterList",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getServerAdapterList(
            @RequestBody Map<String, String> param) {
        // Identifies this handler in the start and end entries written to the service log.
        MethodName methodName = new MethodName(getClass(), "getServerAdapterList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // While an upgrade is running, no service is called. Gson serialises the message text as a
        // JSON string literal, so a text like Upgrading becomes the quoted "Upgrading", and that
        // literal is the whole response body.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // getInitParam receives the same mutable map that the lookups below read, and it runs
        // first, so any entry it puts into the map is present when ipAddress, resourceType and
        // resourceVal are taken out.
        HttpUtil.getInitParam(_sessionService, param);
        // Keys missing from the body come back from Map.get as null and reach the service as null.
        // The returned string is written as-is under the JSON content type declared in the
        // mapping.
        String result =
                _adapterService.getServerAdapterList(
                        param.get("ipAddress"),
                        param.get("resourceType"),
                        param.get("resourceVal"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * Get the target storage list.
     */
    @RequestMapping(
            value = "/getStorageTargetList",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getStorageTargetList(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getStorageTargetList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(_sessionService, param);
        // Uses the same three values as the adapter list plus searchKey, which is also read only
        // after getInitParam has seen the map.
        String result =
                _adapterService.getStorageTargetList(
                        param.get("ipAddress"),
                        param.get("resourceType"),
                        param.get("resourceVal"),
                        param.get("searchKey"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * Get the storage disk list.
     */
    @RequestMapping(
            value = "/getStorageLUNList",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getStorageLUNList(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getStorageLUNList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(_sessionService, param);
        // Adds diskKey to the four values used for the target list; any absent key again arrives
        // at the service as null.
        String result =
                _adapterService.getStorageLUNList(
                        param.get("ipAddress"),
                        param.get("resourceType"),
                        param.get("resourceVal"),
                        param.get("searchKey"),
                        param.get("diskKey"));

        serviceLog.end(methodName);
        return result;
    }
}
