/*
 * Declares the advanced copy action that applies an AdvancedCopyParameters object to a device,
 * reporting failure as ETLException.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;

/**
 * Action of the advanced copy function.
 */
public interface AdvancedCopySetParametersAction extends Action {

    void setParameters(AdvancedCopyParameters parameters) throws ETLException;
}
