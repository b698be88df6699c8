/*
 * Builds the CLI line that changes an existing SAS host, chosen by its host number. The host
 * number is written first and without a check. The address, name and host response number follow
 * only when they are non-null, in that order. The command is never reported as confidential.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.host.data.SSASHost;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * CLI: set host-sas-address builder.
 * 
 *
 */
public class SetHostSasAddressBuilder implements CommandBuilder {

  /**
   * Only the reference is kept, and the getters run on each buildCommand call, so later changes to
   * the host appear in the command.
   */
  private SSASHost _sasHost;

  public SetHostSasAddressBuilder(SSASHost sasHost) {

    _sasHost = sasHost;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder stringBuilder = new CLIStringBuilder();
    stringBuilder.append("set host-sas-address");

    PositiveInt hostNo = _sasHost.getHostNo();
    // Always written, because it selects the host to change; the create builder instead treats the
    // host number as optional.
    stringBuilder.appendNumber("-host-number", hostNo);

    String wwn = _sasHost.getWwnAsString();
    if (wwn != null) {
      // Skipped when null, unlike in the create builder, where the address is always written.
      stringBuilder.append("-address", wwn);
    }

    String name = _sasHost.getName();
    if (name != null) {
      stringBuilder.appendName("-name", name);
    }

    PositiveInt hostResponseNo = _sasHost.getHostResponseNo();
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

    // Always false, because no value written above comes from a password field.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "set host-sas-address";
  }
}
