/*
 * Translates errors from the iSCSI parameter command into UI messages. It first renames the
 * error's option to its screen name, and for the two IP flag options also swaps the value. It then
 * matches the error number, and returns null for any unmatched case.
 */
package com.belnonex.storagesystem.micc.ssh.port.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

public class SetIscsiParametersStatus extends AbstractCLIStatus {

  @Override
  public ErrorMsgInfo translateStatusByCommand(TError error) {
    // Renaming must come first, because case 0x0006 compares against the screen names v6disable
    // and v4disable.
    this.replaceParameter(error);
    switch (error.getErrorMessageNumber()) {
    case 0x0006:
      if (!error.isParameterError()) {
        break;
      }
      String parameter = error.getErrorOption();
      if (parameter.equals("v6disable") || parameter.equals("v4disable")) {
        return forMessageWithNameAndValue(MsgCode.CD_0x10006, parameter, "on"); //$NON-NLS-1$
      }
      break;
      
    case 0x0110:
      if (!error.getErrorOption().equals("-host-response-number")) {
        break;
      }
      return createErrorMsgInfo(MsgCode.CD_4052, error);

    case 0x0120:
      return createErrorMsgInfo(MsgCode.CD_4134, error);
    default:
      break;
    }
    return null;
  }

  /**
   * パラメータ・オプションをUI画面のパラメータ・オプション名へ変換を行います。
   * パラメータの値も必要に応じて変換を行います。
   * @param error パラメータを含むエラーメッセージ
   * @return 変換を行ったかどうかを示す値
   */
  private boolean replaceParameter(TError error) {
    boolean changed = false;
    // The chain stops at the first option that is replaced, so at most one rename happens per
    // error. For the flag options, enable becomes off and disable becomes on, because the screen
    // names express disabling.
    if (error.replaceErrorOption("-ipv6-flag", "v6disable")) {
      changed = true;
      error.replaceErrorParameter("enable", "off");
      error.replaceErrorParameter("disable", "on");
    } else
    if (error.replaceErrorOption("-ipv4-flag", "v4disable")) {
      changed = true;
      error.replaceErrorParameter("enable", "off");
      error.replaceErrorParameter("disable", "on");
    } else
    if (error.replaceErrorOption("-isns-server-ip", "isns")) {
      changed = true;
    } else
    if (error.replaceErrorOption("-ip", "ipaddr")) {
      changed = true;
    } else
    if (error.replaceErrorOption("-connect-ip", "v6connip")) {
      changed = true;
    } else
    if (error.replaceErrorOption("-link-local-ip", "v6localip")) {
      changed = true;
    } else
    if (error.replaceErrorOption("-vlan-id-value", "vlanid")) {
      changed = true;
    }

    return changed;
  }


}
