/*
 * Builds the CLI line that deletes WWN hosts by host number. buildCommand passes every number in
 * the constructor's list to appendNumbersByRange under the -host-number option, and that method
 * decides how the numbers are grouped.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * CLI: delete host-wwn-name builder.
 * 
 *
 */
public class DeleteHostWwnNameBuilder implements CommandBuilder {

  /**
   * The caller's list reference is kept rather than copied, so edits made before buildCommand runs
   * are picked up.
   */
  private List<PositiveInt> _hostNoList;

  public DeleteHostWwnNameBuilder(List<PositiveInt> hostNoList) {

    _hostNoList = hostNoList;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder stringBuilder = new CLIStringBuilder();
    stringBuilder.append("delete host-wwn-name");

    // The list is handed over unchecked; an empty or null list yields whatever
    // appendNumbersByRange writes for it.
    stringBuilder.appendNumbersByRange("-host-number", _hostNoList);

    return stringBuilder.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#hasConfidential()
   */
  @Override
  public boolean hasConfidential() {

    // Always false, because the command holds only host numbers.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "delete host-wwn-name";
  }

}
