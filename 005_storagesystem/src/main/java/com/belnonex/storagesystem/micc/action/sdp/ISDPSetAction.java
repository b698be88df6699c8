package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.SDPE;

/**
 * Represents Set Action for Snap Data Pool.
 *
 */
public interface ISDPSetAction extends Action {

    /**
     * Set Snap Data Pool
     * @param size Snap Data Pool Size
     * @throws ETLException When processing is failed
     */
    public void set(SDPE size) throws ETLException;
}
