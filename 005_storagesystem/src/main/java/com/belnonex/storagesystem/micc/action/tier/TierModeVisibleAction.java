/*
 * Contract for reading the tier mode of the connected device; TierAction's implementation throws
 * unsupportedType.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;

public interface TierModeVisibleAction extends Action {

    public TierModeLegacy getTierMode() throws ETLException ;
}
