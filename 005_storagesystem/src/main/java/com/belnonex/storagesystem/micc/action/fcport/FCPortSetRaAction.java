/*
 * Declares applying an FCPort's RA port settings to the bound device, throwing ETLException on
 * failure.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.FCPort;

public interface FCPortSetRaAction extends Action {

    public void setRa(FCPort port) throws ETLException;

}
