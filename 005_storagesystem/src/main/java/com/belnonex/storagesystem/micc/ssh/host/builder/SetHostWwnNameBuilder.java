/*
 * Builds the CLI line that changes an existing WWN host, chosen by its host number. The host
 * number is written first and without a check. The WWN, alias name and host response number follow
 * only when they are non-null, in that order. The command is never reported as confidential.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.host.data.SWWNHost;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * CLI: set host-wwn-name builder.
 * 
 *
 */
public class SetHostWwnNameBuilder implements CommandBuilder {

  /**
   * Only the reference is kept, and the getters run on each buildCommand call, so the command
   * reflects the host at build time.
   */
  private SWWNHost _wwnHost;

  public SetHostWwnNameBuilder(SWWNHost wwnHost) {

    _wwnHost = wwnHost;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder stringBuilder = new CLIStringBuilder();
    stringBuilder.append("set host-wwn-name");

    PositiveInt hostNo = _wwnHost.getHostNo();
    // Always written, because it selects the host to change; the create builder instead treats the
    // host number as optional.
    stringBuilder.appendNumber("-host-number", hostNo);

    String wwn = _wwnHost.getWwnAsString();
    if (wwn != null) {
      // Skipped when null, unlike in the create builder, where the WWN is always written.
      stringBuilder.append("-wwn", wwn);
    }

    String aliasName = _wwnHost.getAliasName();
    if (aliasName != null) {
      // The alias name is written under the -name option, as in the create builder.
      stringBuilder.appendName("-name", aliasName);
    }

    PositiveInt hostResponseNo = _wwnHost.getHostResponseNo();
    if (hostResponseNo != null) {
      stringBuilder.appendNumber("-host-response-number", hostResponseNo);
    }

    return stringBuilder.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
   */
  @Override
  public boolean hasConfidential() {

    // Always false, because none of the values written above come from a password field.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "set host-wwn-name";
  }
}
