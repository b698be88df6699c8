/*
 * Maps errors from the create_thin-pro-pool command to messages. Disk parameters are first
 * rewritten to disk numbers, and two error numbers are routed to forDeviceFuntionDisable.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.StatusUtilities;
import com.belnonex.storagesystem.micc.ssh.TError;

public class CreateThinProPoolStatus extends AbstractCLIStatus {

    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        // The parameter on tError is replaced in place, so any message built later from tError
        // uses the converted disk number.
        if ("-disks".equals(tError.getErrorOption())) {
            tError.setErrorParameter(StatusUtilities.toDiskNo(tError.getErrorParameter()));
        }

        switch (tError.getErrorMessageNumber()) {
            case 20736:
            case 20992:
                return forDeviceFuntionDisable("create_thin-pro-pool");
            default:
                break;
        }
        // Returns null when no command-specific translation applies.
        return null;
    }

}
