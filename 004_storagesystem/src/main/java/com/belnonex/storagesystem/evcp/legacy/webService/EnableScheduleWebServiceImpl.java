/*
 * Fills the caller's schedule parameter from raw JSON and runs the schedule-enabling service on
 * it, returning that service's result as JSON. The raw text is read with fastjson, while the
 * result is written with Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.data.SelectedScheduleInfo;
import com.belnonex.storagesystem.evcp.legacy.services.EnableScheduleService;
import com.belnonex.storagesystem.evcp.legacy.services.EnableScheduleServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class EnableScheduleWebServiceImpl implements EnableScheduleWebService 
{
	private EnableScheduleService service = new EnableScheduleServiceImpl(); 
	
	@Override
	public String enableSchedule(ModifyScheduleParameter modifyScheduleParameter, String rawData)
	{
		SelectedScheduleInfo ssInfo = new SelectedScheduleInfo();
		ssInfo = JSON.parseObject(rawData,SelectedScheduleInfo.class);
		// The caller's object is changed in place, and rawData must describe a NAS volume, because
		// the next line reads the schedule from that volume.
		modifyScheduleParameter.setNasVol(ssInfo.getNasVol());
		modifyScheduleParameter.setSchedule(ssInfo.getNasVol().getSchedule());
		modifyScheduleParameter.setStorage(ssInfo.getStorage());
		// start service
        Gson gson = new Gson();
        return gson.toJson(this.service.enableSchedule(modifyScheduleParameter));
	}
}
