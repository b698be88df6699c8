package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;

/**
 * This is an interface to Processing your requests for CreateSchedule Screens.
 *
 */
public interface CreateScheduleService
{
    /**
     * This is a getSelectedDatastoreInfo() method.
     * @return selected datastore information
     */
    public String getSelectedDatastoreInfo(String ipAddress, String resourceType, String resourceValue);
    
    /**
     * params carries all schedule settings, and the outcome is returned as a String.
     */
    public String createSchedule(CreateScheduleParameter params);
    
}
