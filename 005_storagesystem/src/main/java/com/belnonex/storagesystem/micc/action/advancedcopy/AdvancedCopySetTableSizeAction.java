/*
 * Declares the advanced copy action that applies a CopyTableSize to a device, reporting failure as
 * ETLException.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.CopyTableSize;

/**
 * Action of the advanced copy function.
 */
public interface AdvancedCopySetTableSizeAction extends Action {

    void setTableSize(CopyTableSize tableSize) throws ETLException;
}
