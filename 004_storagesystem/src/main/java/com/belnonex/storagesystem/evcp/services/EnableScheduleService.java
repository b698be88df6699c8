package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

/**
 * This is an interface to enable snapshot schedule of Datastore.
 *
 */
public interface EnableScheduleService
{
    /**
     * This method is for enabling snapshot schedule.
     *
     * @param params parameters of the schedule to enable.
     * @param rawData raw request data.
     * @return result of the enable.
     */
    public String enableSchedule(ModifyScheduleParameter params, String rawData);
}
