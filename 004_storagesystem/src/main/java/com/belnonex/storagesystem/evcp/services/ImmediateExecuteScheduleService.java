package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;

/**
 * It is as a service layer for immediateExecuteSchedule processing.
 *
 * It is used for immediate sechedule process regardless its settings
 */
public interface ImmediateExecuteScheduleService
{
    /**
     * This method is for immediate schedule execution.
     *
     * @param execScheduleParameter parameters of the schedule to execute.
     * @return execResultInfo result of the execution.
     */
    public String immediateExecuteSchedule(ExecScheduleParameter execScheduleParameter);
}
