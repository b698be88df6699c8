package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Action.
 */
public interface AdvancedCopySetMeasureRoundTripTimeAction extends Action {

    PositiveInt setMeasureRoundTripTime(String value) throws ETLException;
}
