package com.belnonex.storagesystem.micc.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;

/**
 * Interface for stop performance action.
 */
public interface PerformanceStopAction extends Action {

    /**
     * Stop to collect performance data.
     * @param moduleId   Data type identification for monitoring
     * @return execute result
     * @throws ETLException it will be thrown if fails to execute
     */
    int stop(ModuleIDOfPerformance moduleId) throws ETLException;
}
