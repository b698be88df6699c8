/*
 * Disables a schedule by filling the given parameter set from JSON raw data and passing it to a
 * DisableScheduleServiceImpl created in the constructor. The service's result is returned as a
 * Gson JSON string.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.data.SelectedScheduleInfo;
import com.belnonex.storagesystem.evcp.legacy.services.DisableScheduleService;
import com.belnonex.storagesystem.evcp.legacy.services.DisableScheduleServiceImpl;
import com.google.gson.Gson;

import org.springframework.stereotype.Service;

/**
 * Disable Schedule ESF Process.
 */
@Service
public class DisableScheduleWebServiceImpl implements DisableScheduleWebService {
    
    /**
     * Service.
     */
    private DisableScheduleService service;
    
    /**
     * Constructor of DisableScheduleWebServiceImpl.
     */
    public DisableScheduleWebServiceImpl() {
        super();
        this.service = new DisableScheduleServiceImpl();
    }

    @Override
    public String disableSchedule(ModifyScheduleParameter modifyScheduleParameter, String rawData) {
        SelectedScheduleInfo ssInfo = new SelectedScheduleInfo();
        
        // rawData must be JSON that fastjson can read as a SelectedScheduleInfo with a NAS volume,
        // since its getters are called right away below.
        ssInfo = JSON.parseObject(rawData, SelectedScheduleInfo.class);
        
        // The NAS volume, that volume's schedule and the storage from the raw data overwrite these
        // fields of the caller's parameter object before the service call.
        modifyScheduleParameter.setNasVol(ssInfo.getNasVol());
        modifyScheduleParameter.setSchedule(ssInfo.getNasVol().getSchedule());
        modifyScheduleParameter.setStorage(ssInfo.getStorage());
        
        Gson gson = new Gson();
        return gson.toJson(this.service.disableSchedule(modifyScheduleParameter));
    }
    
}
