/*
 * Default license action that supports no model: getLicense always throws the unsupported-type
 * error for AdvancedCopy and never returns a license.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * {@link AdvancedCopyVisibleLicenseAction}のデフォルト実装
 * 
 *
 */
public class AdvancedCopyVisibleLicenseActionImpl
    extends BaseAction
    implements AdvancedCopyVisibleLicenseAction {
    
    public AdvancedCopyVisibleLicenseActionImpl() {
        
    }

    public AdvancedCopyLicense getLicense() throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

}
