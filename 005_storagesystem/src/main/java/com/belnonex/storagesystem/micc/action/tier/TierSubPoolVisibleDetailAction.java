/*
 * Contract for reading tier sub-pool details for a list of sub-pool numbers; the non-NOrca
 * implementation, TierAction, throws unsupportedType without reading the list.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;

import java.util.List;

public interface TierSubPoolVisibleDetailAction extends Action {

    List<TierSubPoolDetailLegacy> getTierSubPoolDetail(List<PositiveInt> tierSubPoolNumberList)
            throws ETLException;

}
