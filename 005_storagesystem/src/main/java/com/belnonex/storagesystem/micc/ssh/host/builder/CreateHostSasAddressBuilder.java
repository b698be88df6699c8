/*
 * Builds the CLI line that registers a SAS host from an SSASHost. The address comes from
 * getWwnAsString and is always written right after the command word. The name, host response
 * number and host number follow only when they are non-null, in that order. The command is never
 * reported as confidential.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.host.data.SSASHost;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * CLI: create host-sas-address builder.
 * 
 *
 */
public class CreateHostSasAddressBuilder implements CommandBuilder {

  /**
   * Only the reference is kept, and the getters run on each buildCommand call, so the command
   * reflects the host at build time.
   */
  private SSASHost _sasHost;

  public CreateHostSasAddressBuilder(SSASHost sasHost) {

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
    stringBuilder.append("create host-sas-address");
    // Written without a null check, unlike the optional options below; the set builder, by
    // contrast, skips a null address.
    stringBuilder.append("-address", _sasHost.getWwnAsString());

    String name = _sasHost.getName();
    if (name != null) {
      stringBuilder.appendName("-name", name);
    }

    PositiveInt hostResponseNo = _sasHost.getHostResponseNo();
    if (hostResponseNo != null) {
      stringBuilder.appendNumber("-host-response-number", hostResponseNo);
    }

    PositiveInt hostNo = _sasHost.getHostNo();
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

    // Always false, whatever the host holds, because none of the options above carry a CHAP or
    // other password field.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "create host-sas-address";
  }
}
