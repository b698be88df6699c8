package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

/**
 * Enable Schedule ESF Process.
 */
public interface EnableScheduleWebService {

    /**
     * Enable Schedule ESF Process.
     * @param modifyScheduleParameter : the parameter set.
     * @param rawData : data from EVCP
     * @return ModifyScheduleResult.
     */
    String enableSchedule(ModifyScheduleParameter modifyScheduleParameter, String rawData);
    
}
