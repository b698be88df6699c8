/*
 * Builds the show host-iscsi-names line limited to given host numbers. buildCommand appends the
 * constructor's list under -host-number using appendNumbers, not the appendNumbersByRange that the
 * delete builders use.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * CLI: show host-iscsi-names iSCSI Host information detail builder.
 * 
 *
 */
public class ShowHostIscsiNamesDetailBuilder implements CommandBuilder {

  /**
   * The caller's list reference is stored as is, so edits made before buildCommand runs show up in
   * the command.
   */
  private List<PositiveInt> _hostNoList;

  public ShowHostIscsiNamesDetailBuilder(List<PositiveInt> hostNumber) {

    _hostNoList = hostNumber;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder stringBuilder = new CLIStringBuilder();
    stringBuilder.append("show host-iscsi-names");

    // The list is passed unchecked, so an empty or null list gives whatever appendNumbers writes
    // for it.
    stringBuilder.appendNumbers("-host-number", _hostNoList);

    return stringBuilder.toString();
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

    // Same name as the builder without options, so the name alone does not tell the two commands
    // apart.
    return "show host-iscsi-names";
  }

}
