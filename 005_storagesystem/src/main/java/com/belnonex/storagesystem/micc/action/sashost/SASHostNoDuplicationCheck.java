/*
 * Supplies a duplicate check over SAS hosts keyed by their host number. Hosts that are null or
 * have no host number are not targets, and the PositiveInt host number is the compared value.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * This class is to check duplication of SASHost No.
 * 
 */
class SASHostNoDuplicationCheck implements ParameterUtilities.DuplicationCheck<SASHost, PositiveInt> {

    @Override
    public boolean isTarget(SASHost target) {
        if (target == null) {
            return false;
        }

        PositiveInt hostNo = target.getHostNo();
        if (hostNo == null) {
            return false;
        }

        return true;
    }

    @Override
    public PositiveInt getTarget(SASHost target) {
        return target.getHostNo();
    }

}
