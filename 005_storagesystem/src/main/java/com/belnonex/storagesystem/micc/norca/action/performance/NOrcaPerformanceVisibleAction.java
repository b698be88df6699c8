/*
 * Reports whether performance measurement is running and at what interval. visible reads a
 * TPerformance through PerformanceInfoAccessorImpl over the session from NOrcaBaseAction and ends
 * that session in a finally block. It then turns the reply into a PerformanceInfo through
 * setPerformanceInfo.
 */
package com.belnonex.storagesystem.micc.norca.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.performance.PerformanceVisibleAction;
import com.belnonex.storagesystem.micc.data.PerformanceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.performance.data.TPerformance;

public class NOrcaPerformanceVisibleAction extends NOrcaBaseAction implements
        PerformanceVisibleAction {

    @Override
    public PerformanceInfo visible() throws ETLException {
        final MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

        miccSshAccessor.start();

        PerformanceInfo perf = null;

        try {
            miccSshAccessor.start();

            final TPerformance tPerformance = new PerformanceInfoAccessorImpl(miccSshAccessor).getPerformance();
            // If getPerformance or the conversion throws, the exception propagates after the
            // finally block ends the session.
            perf = setPerformanceInfo(tPerformance);

        } finally {
            miccSshAccessor.end();
        }

        if (perf == null) {
            perf = new PerformanceInfo();
        }

        return perf;
    }

    /**
     * A null reply and any operation status other than 1 both give status off with no interval
     * set; only status 1 sets status on and copies the interval time.
     */
    private PerformanceInfo setPerformanceInfo(final TPerformance tPerformance) throws ETLException {
        final PerformanceInfo performanceStatus = new PerformanceInfo();

        if (tPerformance == null) {
            performanceStatus.setPerformanceStatusOff();
        } else {

            // operation status 1 means measurement is running
            if (tPerformance.getOperationStatus() == 1) {
                performanceStatus.setPerformanceStatusOn();
                // For example an interval time of 60 becomes PositiveInt 60 on the result; an off
                // result never carries an interval from this method.
                performanceStatus.setInterval(PositiveInt.valueOf(tPerformance.getIntervalTime()));
            } else {
                performanceStatus.setPerformanceStatusOff();
            }
        }
        return performanceStatus;
    }
}
