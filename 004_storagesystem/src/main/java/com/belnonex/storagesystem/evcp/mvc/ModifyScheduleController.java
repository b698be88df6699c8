/*
 * Serves reading and changing a schedule as two POST endpoints under /rest/modifySchedule, both
 * delegating to ModifyScheduleService. Each handler logs start, returns a quoted JSON message
 * while an upgrade is in progress, and passes the body map through HttpUtil.getInitParam before
 * reading ipAddress or other keys. The service's String is returned as the response body.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.ModifyScheduleService;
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
@RequestMapping(value = "/rest/modifySchedule")
public class ModifyScheduleController {
	private final ModifyScheduleService _modifyScheduleService;
	private final SessionService _sessionService;

	@Autowired
	public ModifyScheduleController(ModifyScheduleService modifyScheduleService, SessionService sessionService) {
		_modifyScheduleService = modifyScheduleService;
		_sessionService = sessionService;
	}

	@RequestMapping(value = "getScheduleInfo", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getScheduleInfo(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getScheduleInfo");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		HttpUtil.getInitParam(_sessionService, param);
		
		String ipAddress = param.get("ipAddress");
		String resourceType = param.get("resourceType");
		// The key is resourceVal, the same spelling the storage-list endpoints of the LUN
		// controller read.
		String resourceValue = param.get("resourceVal");
		// Both flags use an exact, case-sensitive "true" match and are set independently: a
		// request may set both or neither, and the pair is passed to the service as given.
		boolean isEnable = false;
		boolean isDisable = false;
		if ("true".equals(param.get("isEnable"))) {
			isEnable = true;
		}
		if ("true".equals(param.get("isDisable"))) {
			isDisable = true;
		}
		
	    
		String result = _modifyScheduleService.getScheduleInfo(ipAddress, resourceType, resourceValue, isEnable, isDisable);
		
		serviceLog.end(methodName);
		
		return result;
	}
	
	@RequestMapping(value = "doModifySchedule", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String modifySchedule(@RequestBody Map<String, String> param) {
		// The endpoint path is doModifySchedule, but the log entry carries the name
		// modifySchedule, so logs must be searched by the method name.
		MethodName methodName = new MethodName(this.getClass(), "modifySchedule");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		HttpUtil.getInitParam(_sessionService, param);

		// params is a nested JSON string. If it is absent, fromJson returns null and the setters
		// below throw NullPointerException. ipAddress and accountName from the top-level map
		// replace any values the nested JSON held for them.
		ModifyScheduleParameter modifyScheduleParameter = new Gson().fromJson(param.get("params"), ModifyScheduleParameter.class);
		modifyScheduleParameter.setIpAddress(param.get("ipAddress"));
		modifyScheduleParameter.setAccountName(param.get("accountName"));
	    
		String result = _modifyScheduleService.modifySchedule(modifyScheduleParameter);
		
		serviceLog.end(methodName);
		
		return result;
	}
	
}
