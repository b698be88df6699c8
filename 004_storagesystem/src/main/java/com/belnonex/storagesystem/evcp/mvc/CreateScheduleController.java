/*
 * Handles two POST endpoints under /rest/createSchedule: one returns information on the chosen
 * datastore, and the other creates a schedule. Both open a service log entry, return a JSON-quoted
 * notice while UpgradeUtil.isUpgrading is set, and run HttpUtil.getInitParam on the request map
 * before reading it. Schedule creation builds a CreateScheduleParameter from a nested JSON string
 * in the map, overlays values from the map itself, and passes the object to CreateScheduleService.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.CreateScheduleService;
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
 * Controller for the create schedule process.
 */
@Controller
@RequestMapping("/rest/createSchedule")
public class CreateScheduleController {
    private final CreateScheduleService _createScheduleService;
    private final SessionService _sessionService;

    /**
     * Constructor
     * <p>
     * @param createScheduleService The create schedule service.
     * @param sessionService The session service.
     */
    @Autowired
    public CreateScheduleController(
            CreateScheduleService createScheduleService,
            SessionService sessionService) {
        _createScheduleService = createScheduleService;
        _sessionService = sessionService;
    }

    /**
     * Get the selected datastore information.
     */
    @RequestMapping(
            value = "/getSelectedDatastoreInfo",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getSelectedDatastoreInfo(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getSelectedDatastoreInfo");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // During an upgrade the datastore lookup is skipped and the body is only the serialised
        // notice.
        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        // Runs on the same map before any key is read, so its changes, if any, are seen by the
        // lookups that follow.
        HttpUtil.getInitParam(_sessionService, param);
        String result =
                _createScheduleService.getSelectedDatastoreInfo(
                        param.get("ipAddress"),
                        param.get("resourceType"),
                        param.get("resourceVal"));

        serviceLog.end(methodName);
        return result;
    }

    /**
     * Create the schedule.
     */
    @RequestMapping(
            value = "/doCreateSchedule",
            method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    @ResponseBody
    public String createSchedule(
            @RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "createSchedule");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            return new Gson().toJson(message);
        }

        HttpUtil.getInitParam(_sessionService, param);
        // The params entry is itself JSON text, for example {"params":"{...}","accountName":"a"}.
        // If the key is absent, Gson returns null for a null string and the setter on the next
        // line throws; malformed text throws a parse exception instead. Both cases end in a 500
        // from BaseControllerAdvice.
        CreateScheduleParameter createScheduleParameter =
                new Gson().fromJson(param.get("params"), CreateScheduleParameter.class);
        // accountName and ipAddress are taken from the top-level map after parsing, so they
        // replace any values the params JSON held for those fields.
        createScheduleParameter.setAccountName(param.get("accountName"));
        createScheduleParameter.setIpAddress(param.get("ipAddress"));

        // Receives the fully assembled parameter object; its string result is returned to the
        // client unchanged.
        String result = _createScheduleService.createSchedule(createScheduleParameter);

        serviceLog.end(methodName);
        return result;
    }
}
