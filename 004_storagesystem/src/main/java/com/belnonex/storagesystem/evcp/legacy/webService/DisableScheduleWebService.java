package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

/**
 * Disable Schedule ESF Process.
 */
public interface DisableScheduleWebService {

    /**
     * Disable Schedule ESF Process.
     * @param modifyScheduleParameter : the parameter set.
     * @param rawData : data from EVCP
     * @return ModifyScheduleResult.
     */
    public String disableSchedule(ModifyScheduleParameter modifyScheduleParameter, String rawData);
    
}
