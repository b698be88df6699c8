/*
 * Reuses the NOrca REC path validation unchanged for this device; the constructor only hands the
 * previous REC path settings to the parent.
 */
package com.belnonex.storagesystem.micc.dolphin.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaRECPathSetValidator;

public class DolphinRECPathSetValidator extends NOrcaRECPathSetValidator {

    public DolphinRECPathSetValidator(RECPathInfo oldSettings) throws ETLException {
        super(oldSettings);
    }
    
}
