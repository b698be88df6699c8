/*
 * Declares the single operation that enables a backup schedule from a modify-schedule parameter
 * and returns its result.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.EnableScheduleResult;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;

public interface EnableScheduleService {

	/**
	 * enable schedule.
	 * @param enableScheduleParam parameter
	 * @return result
	 */
	public abstract EnableScheduleResult enableSchedule(ModifyScheduleParameter enableScheduleParam);

}
