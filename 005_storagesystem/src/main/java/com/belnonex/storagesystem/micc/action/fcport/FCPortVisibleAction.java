/*
 * Declares listing the FC ports of the bound device as FCPort objects, throwing ETLException on
 * failure.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.FCPort;

import java.util.List;

public interface FCPortVisibleAction extends Action {

    public List<FCPort> getList() throws ETLException;

}
