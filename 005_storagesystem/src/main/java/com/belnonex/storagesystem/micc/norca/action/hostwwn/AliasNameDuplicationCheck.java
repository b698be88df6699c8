/*
 * Supplies ParameterUtilities' duplicate search with each host's alias name: getTarget returns the
 * value to compare, and isTarget leaves out null hosts and hosts whose alias is null.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * ALIAS名重複チェックの実装クラス
 *
 */
public class AliasNameDuplicationCheck implements ParameterUtilities.DuplicationCheck<WWNHost, String> {

    @Override
    public String getTarget(WWNHost p) {
        return p.getAliasName();
    }

    @Override
    public boolean isTarget(WWNHost p) {
        if (p == null) {
            return false;
        } else {
            String name = p.getAliasName();
            return (name != null && name.endsWith(""));
        }
    }

}
