/*
 * Declares the advanced copy action that applies a RECBuffer setting to a device, reporting
 * failure as ETLException.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RECBuffer;

/**
 * Action of the advanced copy function.
 */
public interface AdvancedCopySetRecBufferAction extends Action {

    void setRECBuffer(RECBuffer recBuffer) throws ETLException;
}
