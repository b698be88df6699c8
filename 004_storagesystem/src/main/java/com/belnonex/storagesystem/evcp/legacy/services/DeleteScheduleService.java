package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;
import com.belnonex.storagesystem.evcp.data.DeleteScheduleResult;

/*
* Schedule Deletion StXE methods
*
*/
public interface DeleteScheduleService {

    /**
    * Delete the schedule
    *
    * @param params    Schedule info
    * @return result   Message requested by TASK.
    */
    DeleteScheduleResult deleteSchedule(DeleteScheduleParameter params);


}
//end of interface DeleteScheduleService
