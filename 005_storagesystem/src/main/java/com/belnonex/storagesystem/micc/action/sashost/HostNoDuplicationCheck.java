/*
 * Supplies the duplicate check for a list of host numbers. Each non-null number is a target and is
 * itself the compared value, while null entries are not targets.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * This class is to check duplication of host_no.
 * 
 */
class HostNoDuplicationCheck implements ParameterUtilities.DuplicationCheck<PositiveInt, PositiveInt> {

    @Override
    public boolean isTarget(PositiveInt target) {
        return target != null;
    }

    @Override
    public PositiveInt getTarget(PositiveInt target) {
        return target;
    }

}
