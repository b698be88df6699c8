/*
 * Maps error numbers 0x5100 and 0x5200 from set_fc_parameters to a device-function-disabled
 * message; any other number yields null.
 */
package com.belnonex.storagesystem.micc.ssh.port.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class SetFcParametersStatus extends AbstractCLIStatus {

  @Override
  public ErrorMsgInfo translateStatusByCommand(TError error) {
    switch (error.getErrorMessageNumber()) {
    case 0x5100:
    case 0x5200:
      return forDeviceFuntionDisable("set_fc_parameters");
    default:
      break;
    }
    return null;
  }
}
