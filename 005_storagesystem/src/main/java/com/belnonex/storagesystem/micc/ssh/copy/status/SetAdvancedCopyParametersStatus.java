/*
 * Maps CLI error numbers from set_advanced-copy-paramerters to message info: 20736 and 20992 both
 * go to forDeviceFuntionDisable with that exact command string, and any other number yields null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class SetAdvancedCopyParametersStatus extends AbstractCLIStatus {

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error) {

        switch (error.getErrorMessageNumber()) {
        case 20736:
        case 20992:
            return forDeviceFuntionDisable("set_advanced-copy-paramerters");
        }
        return null;
    }
}
