package com.belnonex.storagesystem.micc.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;

/**
 * Interface for visible performance action.
 */
public interface PerformanceVisibleAction extends Action {

    /**
     * Visible performance monitoring parameters.
     * @return Monitoring parameters.
     * @throws ETLException it will be thrown if fails to execute
     */
    PerformanceInfo visible() throws ETLException;
}
