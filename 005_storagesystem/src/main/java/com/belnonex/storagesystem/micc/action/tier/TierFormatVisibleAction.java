/*
 * Contract for listing tier format progress, for all entries or for given numbers; TierAction
 * rejects both forms, and NOrca models get a NOrca implementation.
 */
package com.belnonex.storagesystem.micc.action.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;

import java.util.List;

public interface TierFormatVisibleAction extends Action {

    List<ProgressOfTierFormatLegacy> visibleFormat() throws ETLException;
    List<ProgressOfTierFormatLegacy> visibleFormat(List<PositiveInt> subPoolNumberList) throws ETLException;
}
