/*
 * Supplies the duplicate check for host names. Hosts that are null, or whose name is null or
 * empty, are not targets, so unnamed hosts stay out of the comparison; the name string is the
 * compared value.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * This class is to check duplication of SASHost name.
 * 
 */
class HostNameDuplicationCheck implements ParameterUtilities.DuplicationCheck<SASHost, String> {

    @Override
    public boolean isTarget(SASHost target) {
        if (target == null) {
            return false;
        }

        String name = target.getName();
        if (name == null) {
            return false;
        }
        if (name.equals("")) {
            return false;
        }

        return true;
    }

    @Override
    public String getTarget(SASHost target) {
        return target.getName();
    }

}
