/*
 * Returns the fixed command that lists iSCSI hosts; it has no options and keeps no state, so every
 * call returns the same string.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowHostIscsiNamesBuilder implements CommandBuilder {

  public ShowHostIscsiNamesBuilder() {

  }

  @Override
  public String buildCommand() {

    return "show host-iscsi-names";
  }

  @Override
  public boolean hasConfidential() {

    return false;
  }

  @Override
  public String getCommandName() {

    return "show host-iscsi-names";
  }
}
