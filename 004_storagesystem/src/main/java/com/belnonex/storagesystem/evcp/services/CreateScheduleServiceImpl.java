/*
 * Handles the create-schedule screen with two pass-through operations: one looks up the selected
 * datastore from the caller's address and resource arguments, the other submits a
 * CreateScheduleParameter, and both return the injected web service's string unchanged with start
 * and end logged around the call.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.webService.CreateScheduleWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is an Implementation to Processing your requests for CreateSchedule Screens.
 *
 */
@Service
public class CreateScheduleServiceImpl implements CreateScheduleService
{
    /**
     * This is a service of CreateScheduleWebService.
     */
    @Autowired
    private CreateScheduleWebService webService;

    @Override
    public String getSelectedDatastoreInfo(String ipAddress, String resourceType, String resourceValue)
    {
        // The name string is typed by hand and must match the method so that log entries are
        // attributed correctly, while getClass() supplies the runtime class.
        MethodName name = new MethodName(getClass(), "getSelectedDatastoreInfo");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        String reSelectedDatastoreInfo = this.webService.getSelectedDatastoreInfo(ipAddress, resourceType, resourceValue);
        slManager.end(name);
        
        return reSelectedDatastoreInfo;
    }

    @Override
    public String createSchedule(CreateScheduleParameter params)
    {
        MethodName name = new MethodName(getClass(), "createSchedule");
        ServiceLogManager slManager = ServiceLogManager.getInstance();
        
        slManager.start(name);
        // params goes through as the same object reference, and no checks happen here.
        String reCreateSchedule = this.webService.createSchedule(params);
        slManager.end(name);
        
        return reCreateSchedule;
    }

}
