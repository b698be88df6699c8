/*
 * Hands the schedule-execution parameters unchanged to a service it builds itself, and returns
 * that service's result converted to JSON with Gson.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.services.ImmediateExecuteScheduleService;
import com.belnonex.storagesystem.evcp.legacy.services.ImmediateExecuteScheduleServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

@Service
public class ImmediateExecuteScheduleWebServiceImpl implements ImmediateExecuteScheduleWebService 
{
	private ImmediateExecuteScheduleService service = new ImmediateExecuteScheduleServiceImpl(); 
	
	@Override
	public String immediateExecuteSchedule(ExecScheduleParameter execScheduleParameter)
	{
		// start service
        Gson gson = new Gson();
        // A new Gson per call has default settings, so null fields are left out of the output.
        return gson.toJson(this.service.immediateExecuteSchedule(execScheduleParameter));
	}
}
