/*
 * Translates a CLI error message number into an ErrorMsgInfo for the delete SNMP trap command.
 */
package com.belnonex.storagesystem.micc.ssh.network.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class DeleteSNMPTrapV1Status extends AbstractCLIStatus{

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError status) {
        switch(status.getErrorMessageNumber()) {
        case 0x91:
            return forDeviceFuntionDisable("delete_snmp-trap");
        }

        // Any error number other than 0x91 is left untranslated and returns null.
        return null;
    }
}
