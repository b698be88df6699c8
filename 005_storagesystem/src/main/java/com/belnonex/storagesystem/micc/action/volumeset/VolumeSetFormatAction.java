/*
 * Declares the format operation as an Action taking a list of volume numbers; failures are
 * reported as ETLException.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

public interface VolumeSetFormatAction extends Action {

    void setFormat(List<PositiveInt> volume)
        throws ETLException;
    
}
