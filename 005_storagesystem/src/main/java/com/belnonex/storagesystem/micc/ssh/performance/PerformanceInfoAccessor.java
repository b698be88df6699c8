package com.belnonex.storagesystem.micc.ssh.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStartPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStopPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.data.TPerformance;

/**
 * This interface has api about performance.
 * 
 *
 */
public interface PerformanceInfoAccessor {

	/**
	 * start performance
	 * 
	 * @param performance
	 * @return
	 * @throws ETLException
	 */
	int start(SStartPerformance performance) throws ETLException;

	/**
	 * stop performance
	 * 
	 * @param performance
	 * @return
	 * @throws ETLException
	 */
	int stop(SStopPerformance performance) throws ETLException;

	/**
	 * show performance
	 * 
	 * @return
	 * @throws ETLException
	 */
	TPerformance getPerformance() throws ETLException;
}
