package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;

/**
 * Web Service.
 */
public interface DeleteScheduleWebService {

    /**
     * Delete Schedule.
     * @param deleteScheduleParameter :Parameter set.
     * @return DeleteScheduleResult
     */
    public String deleteSchedule(DeleteScheduleParameter deleteScheduleParameter);
  
}
