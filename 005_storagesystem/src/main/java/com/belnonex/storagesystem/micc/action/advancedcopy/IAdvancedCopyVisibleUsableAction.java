/*
 * Declares the read of whether advanced copy is usable; AdvancedCopyVisibleUsableAction answers ON
 * unless the subsystem's copy-disable bit is set.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.OnOff;

/**
 * Action of the advanced copy function.
 */
public interface IAdvancedCopyVisibleUsableAction extends Action {

    OnOff visibleUsable() throws ETLException;
}
