/*
 * Maps CLI error numbers from show_snap-data-volume to message info: (short) 0x0110 becomes a
 * CD_4018 message that createErrorMsgInfo builds from the error itself, 20736 and 20992 go to
 * forDeviceFuntionDisable, and any other number yields null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class ShowSnapDataVolumeStatus extends AbstractCLIStatus {

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error) {
        switch (error.getErrorMessageNumber()) {
        case (short) 0x0110:
            return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4018, error);
        case 20736:
        case 20992:
            return forDeviceFuntionDisable("show_snap-data-volume");
        }
        return null;
    }
}
