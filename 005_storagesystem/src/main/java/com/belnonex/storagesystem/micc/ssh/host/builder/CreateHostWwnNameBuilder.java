/*
 * Builds the CLI line that registers a Fibre Channel style host by WWN from an SWWNHost. The WWN
 * string is always written after the command word. The alias name, host response number and host
 * number are added only when they are non-null, in that order. The command is never reported as
 * confidential.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.host.data.SWWNHost;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * CLI: create host-wwn-name builder.
 * 
 *
 */
public class CreateHostWwnNameBuilder implements CommandBuilder {

  /**
   * Only the reference is kept, and the getters run on each buildCommand call, so later changes to
   * the host appear in the command.
   */
  private SWWNHost _wwnHost;

  public CreateHostWwnNameBuilder(SWWNHost wwnHost) {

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
    stringBuilder.append("create host-wwn-name");
    // Written without a null check, unlike the options below; the set builder skips a null WWN
    // instead.
    stringBuilder.append("-wwn", _wwnHost.getWwnAsString());

    String aliasName = _wwnHost.getAliasName();
    if (aliasName != null) {
      // The host's alias name is written under the -name option; no separate alias option exists
      // in this command.
      stringBuilder.appendName("-name", aliasName);
    }

    PositiveInt hostResponseNo = _wwnHost.getHostResponseNo();
    if (hostResponseNo != null) {
      stringBuilder.appendNumber("-host-response-number", hostResponseNo);
    }

    PositiveInt hostNo = _wwnHost.getHostNo();
    if (hostNo != null) {
      stringBuilder.appendNumber("-host-number", hostNo);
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

    return "create host-wwn-name";
  }
}
