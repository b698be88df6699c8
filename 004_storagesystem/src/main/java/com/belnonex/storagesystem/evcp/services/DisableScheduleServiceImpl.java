/*
 * Disables a datastore snapshot schedule by passing the ModifyScheduleParameter and the raw
 * request string together to the injected web service and returning its answer unchanged, with
 * start and end logged around the call.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.DisableScheduleWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This class implements to disable snapshot schedule of Datastore.
 *
 */
@Service
public class DisableScheduleServiceImpl implements DisableScheduleService
{
    @Autowired
    private DisableScheduleWebService webService;

    @Override
    public String disableSchedule(ModifyScheduleParameter params, String rawData)
    {
        MethodName name = new MethodName(getClass(), "disableSchedule");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // Both arguments go through in order and unchanged, and this layer reads neither of them.
        String reDisableSchedule = this.webService.disableSchedule(params, rawData);
        slManager.end(name);
        
        return reDisableSchedule;
    }

}
