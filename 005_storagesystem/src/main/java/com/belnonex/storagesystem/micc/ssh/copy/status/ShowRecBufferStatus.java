/*
 * Maps CLI error numbers from show_rec-buffer to message info; only 20992 is handled, through
 * forDeviceFuntionDisable, so 20736 and every other number return null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class ShowRecBufferStatus extends AbstractCLIStatus {

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error) {
        switch (error.getErrorMessageNumber()) {
        case 20992:
            return forDeviceFuntionDisable("show_rec-buffer");
        }
        return null;
    }
}
