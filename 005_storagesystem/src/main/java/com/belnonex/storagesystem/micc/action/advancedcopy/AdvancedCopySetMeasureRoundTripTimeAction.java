/*
 * Declares the advanced copy action that takes a remote storage's box ID and returns its result as
 * a PositiveInt.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Action of the advanced copy function.
 */
public interface AdvancedCopySetMeasureRoundTripTimeAction extends Action {

    PositiveInt setMeasureRoundTripTime(String remoteBoxId) throws ETLException;
}
