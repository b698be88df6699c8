/*
 * Declares the contract for deleting an advanced-copy license on the device.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/*
 * 删除License
 * 
 */
public interface AdvancedCopyDeleteLicenseAction extends Action {

    void deleteLicense() throws ETLException;

}
