/*
 * Default license-delete action: deleteLicense always throws the unsupportedType exception for
 * "AdvancedCopy", so it never deletes anything.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/*
 * 删除License
 * 
 */
public class AdvancedCopyDeleteLicenseActionImpl extends BaseAction implements AdvancedCopyDeleteLicenseAction {
    public void deleteLicense() throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }
}
