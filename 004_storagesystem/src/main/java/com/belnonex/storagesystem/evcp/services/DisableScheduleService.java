package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

/**
 * This is an interface to disable snapshot schedule of Datastore.
 *
 */
public interface DisableScheduleService
{
    /**
     * This method is for disabling snapshot schedule.
     *
     * @param params parameters of the schedule to disable.
     * @param rawData raw request data.
     * @return result of the disable.
     */
    public String disableSchedule(ModifyScheduleParameter params, String rawData);
}
