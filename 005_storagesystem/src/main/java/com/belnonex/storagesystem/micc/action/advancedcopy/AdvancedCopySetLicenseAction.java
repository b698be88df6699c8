package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * Action of the advanced copy function.
 */
public interface AdvancedCopySetLicenseAction extends Action {

    void setLicense(String key) throws ETLException;
}
