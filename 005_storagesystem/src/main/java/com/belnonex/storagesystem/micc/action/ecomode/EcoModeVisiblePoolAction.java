/*
 * Declares the operation that returns a list of storage pools with their Eco-mode state, or fails
 * with ETLException.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.EcoModeTPP;

import java.util.List;

public interface EcoModeVisiblePoolAction extends Action {
    List<EcoModeTPP> visiblePool() throws ETLException;
}
