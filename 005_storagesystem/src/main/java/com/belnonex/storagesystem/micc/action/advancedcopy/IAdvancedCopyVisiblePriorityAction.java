/*
 * Declares the action that reads the device's current advanced copy priority and returns it as an
 * EcOpcPriority.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;

/**
 * Action of the advanced copy function.
 */
public interface IAdvancedCopyVisiblePriorityAction extends Action {

    EcOpcPriority visiblePriority() throws ETLException;
}
