/*
 * Supplies the duplicate check for host addresses. Only hosts that are non-null and have a
 * non-null WWN are targets, and the WWN is the value compared.
 */
package com.belnonex.storagesystem.micc.action.sashost;

import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * This class is to check duplication of SASHost address. <br/>
 *
 */
class HostAddressDuplicationCheck implements ParameterUtilities.DuplicationCheck<SASHost, Wwn> {

    @Override
    public boolean isTarget(SASHost target) {
        if (target == null) {
            return false;
        }

        Wwn wwn = target.getWwn();
        if (wwn == null) {
            return false;
        }

        return true;
    }

    /**
     * Dereferences target without a null check, so it relies on isTarget having returned true
     * first.
     */
    @Override
    public Wwn getTarget(SASHost target) {
        return target.getWwn();
    }

}
