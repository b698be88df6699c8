/*
 * Maps CLI error numbers from measure_rec-round-trip-time to message info: 20736 and 20992 both go
 * to forDeviceFuntionDisable with that command name, and any other number yields null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class MeasureRecRoundTripTimeStatus extends AbstractCLIStatus {

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error) {
        switch (error.getErrorMessageNumber()) {
        case 20736:
        case 20992:
            return forDeviceFuntionDisable("measure_rec-round-trip-time");
        }
        return null;
    }

}
