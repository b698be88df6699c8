/*
 * Handles the POST that deletes a backup schedule. After an upgrade check, it copies flat string
 * fields from the request map into a DeleteScheduleParameter. It parses the nested JSON strings
 * for the NAS volume, the schedule and the storage into their objects, then hands the whole
 * parameter to DeleteScheduleService. The service's string result is returned as the JSON response
 * body. Dates in the volume and schedule JSON go through the XGCalConverter adapters, while
 * storage is parsed with a default Gson.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.DeleteScheduleService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.belnonex.storagesystem.evcp.utils.XGCalConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * DeleteScheduleController
 * Delete schedule
 */
@Controller
@RequestMapping("/rest/DeleteSchedule")
public class DeleteScheduleController {
	private final DeleteScheduleService _deleteScheduleService;
	/** sessionService */
	private final SessionService _sessionService;

    /**
     * constructor method
     */
	@Autowired
    public DeleteScheduleController(DeleteScheduleService deleteScheduleService,
            SessionService sessionService) {
        _deleteScheduleService = deleteScheduleService;
        _sessionService = sessionService;
    }

	/**
	 * delete schedule
	 *
	 * @param param
	 *            param
	 * @return result
	 */
	@RequestMapping(value = "/doDeleteSchedule", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String deleteSchedule(@RequestBody Map<String, String> param) {
		MethodName methodName = new MethodName(this.getClass(), "deleteSchedule");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// While an upgrade runs, the request is answered with the localized upgrade message
		// encoded as a JSON string, and the service is never called.
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		// Runs before any key is read, so any entry it puts into or changes in param is what the
		// reads below see.
		HttpUtil.getInitParam(_sessionService, param);
		DeleteScheduleParameter deleteScheduleParameter = new DeleteScheduleParameter();
		deleteScheduleParameter.setAccountName(param.get("accountName"));
		deleteScheduleParameter.setIpAddress(param.get("ipAddress"));
		// DeleteSdv and isRefresh arrive as text; changeStringToBoolean decides how they map, and
		// a missing key becomes false.
		deleteScheduleParameter.setDeleteSdv(this.changeStringToBoolean(param.get("DeleteSdv")));
		NasVolume nasVolume = new NasVolume();
		// Registering both XGCalConverter adapters for Date makes date fields in the nasVol JSON
		// go through them instead of Gson's default date handling.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new XGCalConverter.Serializer())
				.registerTypeAdapter(Date.class, new XGCalConverter.Deserializer()).create();
		// If the nasVol key is absent, Gson returns null here, so the parameter carries a null
		// volume rather than the empty one created above.
		nasVolume = gson.fromJson(param.get("nasVol"), NasVolume.class);
		deleteScheduleParameter.setNasVol(nasVolume);
		deleteScheduleParameter.setRefresh(this.changeStringToBoolean(param.get("isRefresh")));
		deleteScheduleParameter.setResourceType(param.get("resourceType"));
		deleteScheduleParameter.setResourceValue(param.get("resourceVal"));
		BackupSchedule backSch = new BackupSchedule();
		Gson scheduleGson = new GsonBuilder().registerTypeAdapter(Date.class, new XGCalConverter.Serializer())
				.registerTypeAdapter(Date.class, new XGCalConverter.Deserializer()).create();
		// The schedule JSON is read with the same Date adapters as the volume, so dates in both
		// are handled the same way.
		backSch = scheduleGson.fromJson(param.get("schedule"), BackupSchedule.class);
		deleteScheduleParameter.setSchedule(backSch);
		StorageInformation store = new StorageInformation();
		Gson storageGson = new Gson();
		// Storage is parsed with a plain Gson, without the Date adapters used for the volume and
		// schedule.
		store = storageGson.fromJson(param.get("storage"), StorageInformation.class);
		deleteScheduleParameter.setStorage(store);
		String result = _deleteScheduleService.deleteSchedule(deleteScheduleParameter);
		serviceLog.end(methodName);
		return result;
	}

	/**
	 * change
	 *
	 * @param booleanStr
	 *            String
	 * @return boolean
	 */
	private boolean changeStringToBoolean(String booleanStr) {
		// Only the exact, case-sensitive text "true" yields true. Null, empty, "TRUE", "1" or any
		// other text yields false, so an absent or malformed flag always means off.
		if ((booleanStr != null) && !booleanStr.isEmpty()) {
			if ("true".equals(booleanStr)) {
				return true;
			}
			else if ("fasle".equals(booleanStr)) {
				return false;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
}
