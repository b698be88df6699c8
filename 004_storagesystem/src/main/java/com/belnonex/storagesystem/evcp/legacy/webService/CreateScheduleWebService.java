package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;

/**
 * Web Service.
 */
public interface CreateScheduleWebService {

    /**
     * Get selected datastore information.
     * @param ipAddress IP address.
     * @param resourceType Resource type.
     * @param resourceValue Resource value.
     * @return SelectedDatastoreInformation
     */
    public String getSelectedDatastoreInfo(String ipAddress, String resourceType,
            String resourceValue);
    
    /**
     * Create Schedule ESF Process.
     * @param createScheduleParameter : the parameter set.
     * @return CreateScheduleResult.
     */
    public String createSchedule(CreateScheduleParameter createScheduleParameter);

}
