/*
 * Declares one call that runs a schedule at once and answers in JSON.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;

public interface ImmediateExecuteScheduleWebService {
	String immediateExecuteSchedule(ExecScheduleParameter execScheduleParameter);
}
