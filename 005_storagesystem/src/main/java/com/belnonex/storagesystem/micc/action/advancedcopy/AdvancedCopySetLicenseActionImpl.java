package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/*
 * 设定License
 * 
 */
public class AdvancedCopySetLicenseActionImpl extends BaseUpdateAction
        implements AdvancedCopySetLicenseAction, AdvancedCopySetFreeLicenseAction {

    /**
     * Unsupported for every model the factory maps to this class (Orca, Orcaj and Orcae), which
     * can neither show nor delete a license either. The key is never read or sent.
     */
    public void setLicense(String key) throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

    /**
     * Unsupported as setLicense is; Orcaj3, which reports its free local copy as always on, is
     * mapped here for this operation alone.
     */
    public void setFreeLicense() throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }
}
