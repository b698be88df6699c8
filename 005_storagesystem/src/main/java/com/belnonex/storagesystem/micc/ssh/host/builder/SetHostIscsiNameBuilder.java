/*
 * Builds the CLI line that changes an existing iSCSI host, chosen by its host number. buildCommand
 * writes the host number first and without a check. Every other option is added only when its
 * getter returns non-null, so null fields are left out of the command. hasConfidential always
 * returns true.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.host.data.SIscsiHost;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetHostIscsiNameBuilder implements CommandBuilder {

  /**
   * Only the reference is kept, and the getters run on each buildCommand call, so the command
   * reflects the host at build time.
   */
  private SIscsiHost _iscsiHost;

  public SetHostIscsiNameBuilder(SIscsiHost iscsiHost) {

    _iscsiHost = iscsiHost;
  }

  /**
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder sb = new CLIStringBuilder();
    sb.append("set host-iscsi-name");

    PositiveInt hostNo = _iscsiHost.getHostNo();
    // Always written, and written first; the create builder instead treats the host number as
    // optional and puts it last.
    sb.appendNumber("-host-number", hostNo);

    String iscsiName = _iscsiHost.getISCSIName();
    if (iscsiName != null) {
      sb.appendName("-iscsi-name", iscsiName);
    }

    String aliasName = _iscsiHost.getIscsiAliasName();
    if (aliasName != null) {
      sb.appendName("-alias-name", aliasName);
    }

    String ipAddress = _iscsiHost.getHostAddress();
    if (ipAddress != null) {
      sb.append("-ip", ipAddress);
    }

    String hostName = _iscsiHost.getHostName();
    if (hostName != null) {
      sb.appendName("-name", hostName);
    }

    String chapUsername = _iscsiHost.getChapUsername();
    if (chapUsername != null) {
      // The CHAP user and password go through appendString here, while the create builder uses
      // appendName for the same two options.
      sb.appendString("-chap-user", chapUsername);
    }

    String chapPassword = _iscsiHost.getChapPassword();
    if (chapPassword != null) {
      sb.appendString("-chap-passwd", chapPassword);
    }

    PositiveInt hostResponseNo = _iscsiHost.getHostResponseNo();
    if (hostResponseNo != null) {
      sb.appendNumber("-host-response-number", hostResponseNo);
    }

    return sb.toString();
  }

  /**
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
   */
  @Override
  public boolean hasConfidential() {

    // Always true, even when no CHAP password is set and the command therefore has no
    // -chap-passwd.
    return true;
  }

  /**
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "set host-iscsi-name";
  }
}
