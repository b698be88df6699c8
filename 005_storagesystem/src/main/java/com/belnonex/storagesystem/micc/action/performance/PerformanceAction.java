/*
 * Fallback implementation for models without performance support: start, stop and visible each
 * throw the exception that MsgCode2Exception.unsupportedType builds for "Performance".
 * PerformanceActionFactory maps the Orca, Orcae, Orcaj and Orcaj3 models to this one class for all
 * three roles, so a caller on those models gets an ETLException instead of a result.
 */
package com.belnonex.storagesystem.micc.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.data.LimitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Performance actions abstraction for unsupported models.
 * All performance methods throw the unsupported-type exception.
 */
public class PerformanceAction
extends BaseAction
implements PerformanceStartAction, PerformanceStopAction, PerformanceVisibleAction{
    @Override
    public int start(final ModeOfPerformance mode,
                     final ModuleIDOfPerformance moduleId,
                     final PositiveInt intervalInSecond,
                     final LimitOfPerformance limit) throws ETLException {
        // The helper returns the exception and it is thrown here, so no int is ever returned.
        throw MsgCode2Exception.unsupportedType("Performance");
    }

    @Override
    public int stop(final ModuleIDOfPerformance moduleId) throws ETLException {
        throw MsgCode2Exception.unsupportedType("Performance");
    }

    @Override
    public PerformanceInfo visible() throws ETLException {
        throw MsgCode2Exception.unsupportedType("Performance");
    }
}
