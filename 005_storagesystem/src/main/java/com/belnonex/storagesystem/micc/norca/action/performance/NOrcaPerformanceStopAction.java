/*
 * Stops performance measurement for one module. stop opens the SSH session from NOrcaBaseAction
 * and sends an SStopPerformance built from the module ID through a PerformanceInfoAccessorImpl. It
 * returns the accessor's int result. As in the start action, the session is ended in a finally
 * block on both return and exception.
 */
package com.belnonex.storagesystem.micc.norca.action.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.performance.PerformanceStopAction;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStopPerformance;

public class NOrcaPerformanceStopAction extends NOrcaBaseAction implements
        PerformanceStopAction {

    @Override
    public int stop(final ModuleIDOfPerformance moduleIDOfPerformance)
            throws ETLException {

        final MiccSshAccessor sshAccessor = getMiccSshAccessor();

        int result = 65535;

        try {
            sshAccessor.start();

            final PerformanceInfoAccessor accessor = new PerformanceInfoAccessorImpl(sshAccessor);

            final SStopPerformance sStopPerformance = new SStopPerformance(moduleIDOfPerformance);

            // The finally block ends the session after this value is computed and before it is
            // returned.
            return accessor.stop(sStopPerformance);
        }

        finally {
            sshAccessor.end();

        }
    }

}
