/*
 * Serves one POST endpoint that returns performance data as JSON text for a device address and
 * resource named in the request body. The handler logs its start and answers with an
 * upgrade-in-progress message while the global upgrade flag is set. Otherwise it lets HttpUtil
 * work on the request map with the session service, then passes three map values to the
 * performance service and returns that service's string unchanged.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.PerformanceService;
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

@Controller
@RequestMapping("/rest/performance")
public class PerformanceController {

    /**
     * Does the performance lookup; its string result is sent back as the response body without any
     * change.
     */
    private final PerformanceService _performanceService;
    /**
     * Used here only as an argument to HttpUtil.getInitParam before the map values are read.
     */
    private final SessionService _sessionService;

    @Autowired
    public PerformanceController(PerformanceService performanceService,
                                 SessionService sessionService) {
        _performanceService = performanceService;
        _sessionService = sessionService;
    }

    @RequestMapping(value = "/getPerformanceList",
                    method = RequestMethod.POST,
                    produces = "application/json; charset=utf-8")
    @ResponseBody
    public String getPerformanceList(@RequestBody Map<String, String> param) {
        MethodName methodName = new MethodName(getClass(), "getPerformanceList");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // refuse the request while an upgrade is in progress
        if (UpgradeUtil.isUpgrading) {
        	// Gson serializes the message text as a JSON string literal, so the client gets a
        	// quoted, escaped string rather than an object.
        	String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
        	return new Gson().toJson(message);
        }
        
        // Receives the same map that the three values are read from next, so it has to run before
        // those reads.
        HttpUtil.getInitParam(_sessionService, param);

        String rePerformanceList =
            _performanceService.getPerformanceList(param.get("ipAddress"),
                                                   param.get("resourceType"),
                                                   param.get("resourceVal"));

        serviceLog.end(methodName);
        return rePerformanceList;
    }

}
