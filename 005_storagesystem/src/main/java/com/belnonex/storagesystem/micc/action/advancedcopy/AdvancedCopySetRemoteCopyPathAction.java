/*
 * Declares the action that writes a RECPathInfo definition as a device's REC paths; the abstract
 * action above implements it.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.RECPathInfo;

/**
 * Action of the advanced copy function.
 */
public interface AdvancedCopySetRemoteCopyPathAction extends Action {

    void setRemoteCopyPath(RECPathInfo info) throws ETLException;
}
