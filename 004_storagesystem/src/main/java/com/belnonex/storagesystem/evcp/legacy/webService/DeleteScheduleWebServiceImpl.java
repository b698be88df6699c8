/*
 * Deletes a schedule through a DeleteScheduleServiceImpl built in the constructor and returns the
 * service's result as a Gson JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;
import com.belnonex.storagesystem.evcp.legacy.services.DeleteScheduleService;
import com.belnonex.storagesystem.evcp.legacy.services.DeleteScheduleServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

/**
 * Web Service.
 */
@Service
public class DeleteScheduleWebServiceImpl implements DeleteScheduleWebService {
    /**
     * Service.
     */
    private DeleteScheduleService service;
    
    /**
     * Constructor of DeleteScheduleWebServiceImpl class.
     */
    public DeleteScheduleWebServiceImpl() {
        super();
        this.service = new DeleteScheduleServiceImpl();
    }

    @Override
    public String deleteSchedule(DeleteScheduleParameter params) {
        Gson gson = new Gson();
        // The parameter set is passed on as received; this class adds no checks of its own.
        return gson.toJson(this.service.deleteSchedule(params));
    }

}
