/*
 * Exposes two POST endpoints under /rest/backupView that return schedule data and snapshot volume
 * data for a resource. Both follow one sequence: open a service log entry, answer with a
 * JSON-quoted notice if UpgradeUtil.isUpgrading is set, run HttpUtil.getInitParam on the request
 * map, then pass ipAddress, resourceType and resourceVal to BackupViewService and return its
 * string. Service exceptions are left to the global BaseControllerAdvice.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.BackupViewService;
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
 * Controller for the backup view process.
 */
@Controller
@RequestMapping("/rest/backupView")
public class BackupViewController {
    /**
     * Injected once through the constructor and shared by both handlers across all requests.
     */
    private final BackupViewService _backupViewService;
    private final SessionService _sessionService;

    /**
     * Constructor
     * <p>
     * @param backupViewService The backup view service.
     * @param sessionService The session service.
     */
    @Autowired
    public BackupViewController(
            BackupViewService backupViewService,
            SessionService sessionService) {
        _backupViewService = backupViewService;
        _sessionService = sessionService;
    }

    /**
     * Get the schedule information.
     */
    @RequestMapping(
            value = "/getScheduleInformation",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getScheduleInformation(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getScheduleInformation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // The upgrade check comes before any map access or service call, so during an upgrade the
        // body is only the message serialised as a JSON string literal.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Runs before the reads below on the same map instance, so whatever it places in the map
        // is visible to them.
        HttpUtil.getInitParam(_sessionService, param);
        // A missing key yields null from the map and is passed on as null; the service result is
        // returned verbatim as the JSON body.
        String result =
                _backupViewService.getScheduleInformation(
                        param.get("ipAddress"),
                        param.get("resourceType"),
                        param.get("resourceVal"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * Get the snapshot volume information.
     */
    @RequestMapping(
            value = "/getSnapshotVolumeInformation",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getSnapshotVolumeInformation(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getSnapshotVolumeInformation");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(_sessionService, param);
        // Reads the same three keys as the schedule handler; only the service method differs.
        String result =
                _backupViewService.getSnapshotVolumeInformation(
                        param.get("ipAddress"),
                        param.get("resourceType"),
                        param.get("resourceVal"));

        serviceLog.end(methodName);
        return result;
    }
}
