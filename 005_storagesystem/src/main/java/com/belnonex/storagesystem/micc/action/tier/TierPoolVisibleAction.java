/*
 * Contract for listing tier pools; TierActionFactory returns a NOrca implementation for NOrca
 * models, and otherwise TierAction, which throws.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;

import java.util.List;

public interface TierPoolVisibleAction extends Action {

    public List<TierPoolLegacy> getTierPool() throws ETLException;
}
