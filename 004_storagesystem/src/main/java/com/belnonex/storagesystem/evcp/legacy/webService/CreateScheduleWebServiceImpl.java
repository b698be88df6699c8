/*
 * Serves selected datastore information and schedule creation as JSON strings, passing arguments
 * unchanged to a CreateScheduleServiceImpl built in the constructor.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.services.CreateScheduleService;
import com.belnonex.storagesystem.evcp.legacy.services.CreateScheduleServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

/**
 * Web Service.
 */
@Service
public class CreateScheduleWebServiceImpl implements CreateScheduleWebService {
    /**
     * Service.
     */
    private CreateScheduleService service;
    
    /**
     * Constructor of CreateScheduleWebServiceImpl class.
     */
    public CreateScheduleWebServiceImpl() {
        super();
        this.service = new CreateScheduleServiceImpl();
    }
    
    @Override
    public String getSelectedDatastoreInfo(String ipAddress, String resourceType,
            String resourceValue) {
        // This result is serialized with fastjson, while createSchedule below uses Gson, so the
        // two responses come from different serializers.
        return JSON.toJSONString(this.service.getSelectedDatastoreInfo(ipAddress,
                resourceType, resourceValue));
    }
    
    @Override
    public String createSchedule(CreateScheduleParameter params) {
        Gson gson = new Gson();
        // The parameter set goes to the service as received; only the creation result is turned
        // into JSON.
        return gson.toJson(this.service.createSchedule(params));
    }
                
}
