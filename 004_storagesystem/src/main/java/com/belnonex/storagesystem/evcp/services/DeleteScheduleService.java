package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;

/**
 * This is an interface related to delete snapshot schedule of Datastore.
 *
 */
public interface DeleteScheduleService
{
    /**
     * This method is about doing delete Schedule.
     * @param params parameters of the schedule to delete.
     * @return result of the delete.
     */
    public String deleteSchedule(DeleteScheduleParameter params);
    

}
