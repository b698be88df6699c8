/*
 * Maps CLI error numbers from set_advanced-copy-license to message info, using a DeviceInfo given
 * at construction to build the message for 20480, while 20736 and 20992 go to
 * forDeviceFuntionDisable.
 */
package com.belnonex.storagesystem.micc.ssh.copy.status;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class SetAdvancedCopyLicenseStatus extends AbstractCLIStatus {

    /**
     * Stays null when the no-argument constructor is used, and 20480 then produces no message.
     */
    private DeviceInfo _devInfo = null;

    public SetAdvancedCopyLicenseStatus() {
    }

    public SetAdvancedCopyLicenseStatus(DeviceInfo devInfo) {
        _devInfo = devInfo;
    }

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error) {
        switch (error.getErrorMessageNumber()) {
        case 20480:
            if (_devInfo != null) {
                // Message arguments are the device's host address, its product id and an empty
                // string.
                return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4002, new Object[] { _devInfo.getAddress().getHostAddress(), _devInfo.getProductId(), "" });
            }
            // Without device info, 20480 leaves the switch and reaches the null return.
            break;
        case 20736:
        case 20992:
            return forDeviceFuntionDisable("set_advanced-copy-license");
        }

        return null;
    }
}
