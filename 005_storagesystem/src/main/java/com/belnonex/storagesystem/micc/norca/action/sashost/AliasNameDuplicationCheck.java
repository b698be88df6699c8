/*
 * Duplication rule for SAS host aliases used with ParameterUtilities. getTarget yields the host's
 * name, and isTarget accepts only non-null hosts whose name is neither null nor empty, so hosts
 * without an alias are left out of the alias check.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

public class AliasNameDuplicationCheck implements ParameterUtilities.DuplicationCheck<SASHost, String>{

    @Override
    public String getTarget(SASHost source) {
        return source.getName();
    }

    @Override
    public boolean isTarget(SASHost source) {
        if ( source == null ) { return false; }

        String name = source.getName();
        return name != null && !name.equals(""); // 未指定エイリアスは除外する
    }
}
