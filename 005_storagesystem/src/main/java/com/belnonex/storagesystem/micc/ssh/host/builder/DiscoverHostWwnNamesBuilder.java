/*
 * Builds the discover host-wwn-names line for one port, which is always formatted by appendPort.
 * Unlike the all-ports variant, this builder has no constructor without a port and no fallback to
 * "all".
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * CLI: discover host-wwn-names builder.
 * 
 *
 */
public class DiscoverHostWwnNamesBuilder implements CommandBuilder {

  private PortID _portID;

  public DiscoverHostWwnNamesBuilder(PortID portID) {

    this._portID = portID;
  }

  @Override
  public String buildCommand() {

    CLIStringBuilder sb = new CLIStringBuilder();

    sb.append("discover host-wwn-names");

    // The port is passed on exactly as given, with no null check and no "all" substitute.
    sb.appendPort("-port", _portID);

    return sb.toString();
  }

  @Override
  public boolean hasConfidential() {

    return false;
  }

  @Override
  public String getCommandName() {

    return "discover host-wwn-names";
  }
}
