/*
 * Turns error 0x0007 from an iSCSI ping test into message CD_4059. An execution error uses the
 * port ID of the ping request given at construction. Any other error builds the message from the
 * error itself, and other numbers yield null.
 */
package com.belnonex.storagesystem.micc.ssh.port.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.ssh.port.data.SPing;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

public class TestIscsiPingStatus extends AbstractCLIStatus {

  private SPing _ping;
  
  public TestIscsiPingStatus(SPing ping) {
    this._ping = ping;
  }

  /**
   * ポートIDの文字列を返します。
   * @return ポートIDの文字列（nullは空文字列になります）
   */
  private String getPortID() {
    // A missing port ID becomes an empty string, so the message argument is never null.
    return (_ping.getPortID() != null) ? _ping.getPortID().toString() : "";
  }
  
  @Override
  public ErrorMsgInfo translateStatusByCommand(TError error) {
    switch (error.getErrorMessageNumber()) {
    case 0x0007:
      return error.isExecError() 
        ? new ErrorMsgInfo(MsgCode.CD_4059, new Object[]{getPortID()}) 
        : createErrorMsgInfo(MsgCode.CD_4059, error);
    default:
      break;
    }
    return null;
  }
  
}
