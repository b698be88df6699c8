package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.DisableScheduleResult;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

/**
 * Disables a backup schedule, reporting failure through the returned result.
 */
public interface DisableScheduleService {

	/**
	 * disable Schedule.
	 * @param disableScheduleParam parameter
	 * @return disable result
	 */
	public abstract DisableScheduleResult disableSchedule(ModifyScheduleParameter disableScheduleParam);

}
