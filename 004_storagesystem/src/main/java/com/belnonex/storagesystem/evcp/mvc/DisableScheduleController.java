/*
 * Handles the POST that disables a backup schedule. After an upgrade check, it parses the msParams
 * JSON with fastjson into a ModifyScheduleParameter and sets its account name and IP address from
 * the top-level request values. It then passes the parameter, together with the rawData string, to
 * DisableScheduleService and returns the service's string as the JSON body.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.DisableScheduleService;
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
 * DisableScheduleController
 */
@Controller
@RequestMapping("/rest/disableSchedule")
public class DisableScheduleController {
	/**
	 * disableScheduleService
	 */
	private final DisableScheduleService _disableScheduleService;

	/**
	 * sessionService
	 */
	private final SessionService _sessionService;

    /**
     * constructor method
     * 
     * @param disableScheduleService
     * @param sessionService
     */
    @Autowired
    public DisableScheduleController(DisableScheduleService disableScheduleService,
            SessionService sessionService) {
        _disableScheduleService = disableScheduleService;
        _sessionService = sessionService;
    }

    /**
     * Disable schedule
     * @param param
     * @return result
     */
    @RequestMapping(value = "/doDisableSchedule", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String disableSchedule(@RequestBody Map<String, String> param) {
		MethodName methodName = new MethodName(this.getClass(), "disableSchedule");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// During an upgrade, the localized upgrade message is returned JSON-encoded and nothing is
		// disabled.
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);

			return new Gson().toJson(message);
		}
		// Runs before msParams, accountName and ipAddress are read, so any entry it puts into
		// param is seen by the reads below.
		HttpUtil.getInitParam(_sessionService, param);
		// msParams must hold a JSON object for ModifyScheduleParameter; the setters on the next
		// lines are called on whatever this parse returns.
		ModifyScheduleParameter modifyScheduleParameter 
		        = JSON.parseObject(param.get("msParams"), ModifyScheduleParameter.class);
		// Set after parsing, so the top-level accountName and ipAddress replace any same-named
		// values that came inside msParams.
		modifyScheduleParameter.setAccountName(param.get("accountName"));
		modifyScheduleParameter.setIpAddress(param.get("ipAddress"));
		// rawData is not parsed here; it is forwarded to the service exactly as received.
		String result = _disableScheduleService.disableSchedule(modifyScheduleParameter,
		        param.get("rawData"));
		serviceLog.end(methodName);
		return result;
	}
}
