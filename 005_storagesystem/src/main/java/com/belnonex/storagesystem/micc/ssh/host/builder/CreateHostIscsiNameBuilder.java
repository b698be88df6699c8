/*
 * Builds the CLI line that registers an iSCSI host from the fields of an SIscsiHost. buildCommand
 * writes the command word and the -iscsi-name option first. It then adds each optional option only
 * when its getter returns a value, in this order: alias name, address, IP version, host name, CHAP
 * user, CHAP password, host response number and host number. hasConfidential reads the same
 * password getter as buildCommand, so the two always agree on whether a password is in the
 * command.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.host.data.SIscsiHost;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateHostIscsiNameBuilder implements CommandBuilder {

  /**
   * Only a reference is stored, and the getters are called on every buildCommand call, so changes
   * made to the host after construction appear in the command.
   */
  private SIscsiHost _iscsiHost;

  // Host address that is not passed on with -ip
  private static final String IP_EMPTY = "0.0.0.0";

  public CreateHostIscsiNameBuilder(SIscsiHost iscsiHost) {

    _iscsiHost = iscsiHost;
  }

  /**
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder sb = new CLIStringBuilder();
    sb.append("create host-iscsi-name");

    // The iSCSI name is written on every call, with no null check, unlike every option after it.
    sb.appendName("-iscsi-name", _iscsiHost.getISCSIName());

    String aliasName = _iscsiHost.getIscsiAliasName();
    if (aliasName != null) {
      sb.appendName("-alias-name", aliasName);
    }

    String ipAddress = _iscsiHost.getHostAddress();
    if (ipAddress != null && !ipAddress.equals(IP_EMPTY)) {
      sb.append("-ip", ipAddress);
    }

    // The IP version option depends only on this flag, so it is written even when -ip was left out
    // above.
    if (_iscsiHost.getV6Enable()) {
      sb.append("-ip-version", "ipv6");
    }

    String hostName = _iscsiHost.getHostName();
    if (hostName != null) {
      sb.appendName("-name", hostName);
    }

    String chapUser = _iscsiHost.getChapUsername();
    if (chapUser != null) {
      sb.appendName("-chap-user", chapUser);
    }

    String chapPassword = _iscsiHost.getChapPassword();
    if (chapPassword != null) {
      sb.appendName("-chap-passwd", chapPassword);
    }

    PositiveInt hostResponseNo = _iscsiHost.getHostResponseNo();
    if (hostResponseNo != null) {
      sb.appendNumber("-host-response-number", hostResponseNo);
    }

    PositiveInt hostNo = _iscsiHost.getHostNo();
    if (hostNo != null) {
      sb.appendNumber("-host-number", hostNo);
    }
    return sb.toString();
  }

  /**
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
   */
  @Override
  public boolean hasConfidential() {

    // True exactly when buildCommand writes -chap-passwd, because both test getChapPassword for
    // null.
    return _iscsiHost.getChapPassword() != null;
  }

  /**
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "create host-iscsi-name";
  }
}
