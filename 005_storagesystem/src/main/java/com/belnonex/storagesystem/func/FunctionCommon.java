package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;

/**
 * Definition of the common interface.
 *
 */
public interface FunctionCommon {

    /**
     * Starts the processing.
     */
    public void startFunction() throws ETLException;
}
