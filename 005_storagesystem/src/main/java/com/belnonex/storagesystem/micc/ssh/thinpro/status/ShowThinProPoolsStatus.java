/*
 * Maps errors from the show_thin-pro-pool command, handling only the two error numbers passed to
 * forDeviceFuntionDisable.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class ShowThinProPoolsStatus extends AbstractCLIStatus {

    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        switch (tError.getErrorMessageNumber()) {
            case 20736:
            case 20992:
                // This is the command name passed, not the class name.
                return forDeviceFuntionDisable("show_thin-pro-pool");
            default:
                break;
        }
        return null;
    }

}
