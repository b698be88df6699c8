/*
 * Deletes a datastore's snapshot schedule by handing the DeleteScheduleParameter to the injected
 * web service and returning its result string, with start and end logged around the call.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.DeleteScheduleWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This class implements to delete snapshot schedule of Datastore.
 *
 */
@Service
public class DeleteScheduleServiceImpl implements DeleteScheduleService
{
    @Autowired
    private DeleteScheduleWebService webService;

    @Override
    public String deleteSchedule(DeleteScheduleParameter params)
    {
        MethodName name = new MethodName(getClass(), "deleteSchedule");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // No validation happens here: a null params goes to the web service as is, and any
        // exception it throws skips end.
        String reDeleteSchedule = this.webService.deleteSchedule(params);
        slManager.end(name);
        
        return reDeleteSchedule;
    }
}
