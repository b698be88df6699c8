/*
 * Contract for listing tier sub-pools; NOrca models get a NOrca implementation, and others get
 * TierAction, which throws unsupportedType.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;

import java.util.List;

public interface TierSubPoolVisibleAction extends Action {

    List<TierSubPoolLegacy> getTierSubPool() throws ETLException;
}
