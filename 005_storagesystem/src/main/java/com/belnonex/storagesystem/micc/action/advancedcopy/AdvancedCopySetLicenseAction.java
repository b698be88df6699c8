package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * Action.
 */
public interface AdvancedCopySetLicenseAction extends Action {

    void setLicense(String value) throws ETLException;
}
