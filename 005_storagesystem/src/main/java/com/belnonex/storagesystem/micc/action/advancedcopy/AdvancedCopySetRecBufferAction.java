package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RECBuffer;

/**
 * Action.
 */
public interface AdvancedCopySetRecBufferAction extends Action {

    void setRECBuffer(RECBuffer value) throws ETLException;
}
