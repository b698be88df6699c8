/*
 * Serves schedule lookups and changes through a service it creates itself. getScheduleInfo passes
 * its two flags through by position and writes the SelectedScheduleInfo with fastjson, while
 * modifySchedule passes its parameter unchanged and writes the result with Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.data.SelectedScheduleInfo;
import com.belnonex.storagesystem.evcp.legacy.services.ModifyScheduleService;
import com.belnonex.storagesystem.evcp.legacy.services.ModifyScheduleServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class ModifyScheduleWebServiceImpl implements ModifyScheduleWebService 
{
	private ModifyScheduleService service = new ModifyScheduleServiceImpl(); 
	
	/**
	 * The interface names the flags modify and snapshot, while this method names them isEnable and
	 * isDisable; only their position matters when they are passed on.
	 */
	@Override
	@SuppressWarnings("unused")
	public String getScheduleInfo(String ipAddress, String resourceType, String resourceValue,boolean isEnable,boolean isDisable)
	{
		SelectedScheduleInfo info = new SelectedScheduleInfo();
		// start service
		info = this.service.getScheduleInfo(ipAddress, resourceType, resourceValue,isEnable,isDisable);
        return JSON.toJSONString(info);
	}
	
	@Override
	@SuppressWarnings("unused")
	public String modifySchedule(ModifyScheduleParameter params)
	{
		// start service
        Gson gson = new Gson();
        return gson.toJson(this.service.modifySchedule(params));
	}
}
