/*
 * Translates a CLI error message number into an ErrorMsgInfo for the set SNMP trap v1 command.
 */
package com.belnonex.storagesystem.micc.ssh.network.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class SetSNMPTrapV1Status extends AbstractCLIStatus{

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError status) {
        switch(status.getErrorMessageNumber()) {
        case 0x91:
            return forDeviceFuntionDisable("set snmp-trap-v1");
        }

        // Every other error number returns null, so only 0x91 gets a command-specific message.
        return null;
    }

}
