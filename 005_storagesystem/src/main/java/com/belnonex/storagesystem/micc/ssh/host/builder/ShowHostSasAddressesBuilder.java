/*
 * Returns the fixed command that lists SAS hosts. It takes no options and keeps no state, so
 * buildCommand gives the same string on every call.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * CLI: show host-sas-addresses builder.
 * 
 *
 */
public class ShowHostSasAddressesBuilder implements CommandBuilder {

  public ShowHostSasAddressesBuilder() {

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    // Returned directly, without CLIStringBuilder, because the command has no options to append.
    return "show host-sas-addresses";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
   */
  @Override
  public boolean hasConfidential() {

    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "show host-sas-addresses";
  }

}
