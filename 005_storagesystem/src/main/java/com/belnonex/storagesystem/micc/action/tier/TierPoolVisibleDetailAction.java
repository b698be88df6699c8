/*
 * Contract for reading tier pool details for a list of pool numbers; TierAction, the non-NOrca
 * choice, throws without reading the list.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;

import java.util.List;

public interface TierPoolVisibleDetailAction extends Action {

    List<TierPoolDetailLegacy> getTierPoolDetail(List<PositiveInt> poolNumberList) throws ETLException;
}
