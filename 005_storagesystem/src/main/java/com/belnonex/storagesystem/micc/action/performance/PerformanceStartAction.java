package com.belnonex.storagesystem.micc.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.data.LimitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Interface for start performance action.
 */
public interface PerformanceStartAction extends Action {

    /**
     * Start to collect performance data.
     * @param watchMode data watching mode
     * @param moduleId   Data type identification for monitoring
     * @param interval interval time in second to get data.
     * @param limit how much the mutual relationship is roughly monitored
     * @return execute result
     * @throws ETLException it will be thrown if fails to execute
     */
    int start(ModeOfPerformance watchMode,
              ModuleIDOfPerformance moduleId,
              PositiveInt interval,
              LimitOfPerformance limit) throws ETLException;
}
