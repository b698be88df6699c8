/*
 * Supplies ParameterUtilities' duplicate search with each host's WWN. Null hosts and hosts with a
 * null WWN are left out of the comparison.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * WWN重複チェックの実装クラス
 *
 */
public class WWNDuplicationCheck implements ParameterUtilities.DuplicationCheck<WWNHost, Wwn> {

    @Override
    public Wwn getTarget(WWNHost p) {
        return p.getWWN();
    }

    @Override
    public boolean isTarget(WWNHost p) {
        return (p == null)?false:(p.getWWN() != null);
    }

}
