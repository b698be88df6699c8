/*
 * Starts performance measurement through the SSH accessor that NOrcaBaseAction supplies. start
 * opens the session and wraps it in a PerformanceInfoAccessorImpl. It copies the mode, module ID,
 * interval and limit into an SStartPerformance request and returns the int the accessor gives
 * back. The session is ended in a finally block, so it is closed whether the request returns or
 * throws.
 */
package com.belnonex.storagesystem.micc.norca.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.performance.PerformanceStartAction;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.data.LimitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStartPerformance;

public class NOrcaPerformanceStartAction extends NOrcaBaseAction implements PerformanceStartAction {

    @Override
    public int start(final ModeOfPerformance modeOfPerformance,
            final ModuleIDOfPerformance moduleIDOfPerformance,
            final PositiveInt interval, final LimitOfPerformance limitOfPerformance)
                    throws ETLException {

        final MiccSshAccessor sshAccessor = getMiccSshAccessor();

        int result = 65535;

        try {
            // Called inside the try so that end still runs if opening the session throws.
            sshAccessor.start();

            final PerformanceInfoAccessor accessor = new PerformanceInfoAccessorImpl(sshAccessor);

            final SStartPerformance startPerformance = new SStartPerformance();

            // Arguments are copied as given with no checks here, so a null argument reaches the
            // request unchanged.
            startPerformance.setMode(modeOfPerformance);
            startPerformance.setModuleId(moduleIDOfPerformance);
            startPerformance.setInterval(interval);
            startPerformance.setLimit(limitOfPerformance);

            return accessor.start(startPerformance);
        }

        finally {
            sshAccessor.end();
        }
    }

}
