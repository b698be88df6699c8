/*
 * Duplication rule for SAS host numbers used with ParameterUtilities. getTarget yields the host
 * number, and isTarget accepts only non-null hosts that have a host number, so hosts without one
 * are not compared.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

public class HostNoDuplicationCheck implements ParameterUtilities.DuplicationCheck<SASHost, PositiveInt> {

    @Override
    public PositiveInt getTarget(SASHost source) {
        return source.getHostNo();
    }

    @Override
    public boolean isTarget(SASHost source) {
        return source != null && source.getHostNo() != null;
    }

}
