/*
 * Contract for reading a tier TPPE information summary by id; TierAction's version throws
 * unsupportedType, and TierActionFactory chooses the implementation.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;

public interface TPPEInfoVisibleAction extends Action {
    TPPEInformationSummaryLegacy getTPPEInfo(PositiveInt interfaceId) throws ETLException;
}
