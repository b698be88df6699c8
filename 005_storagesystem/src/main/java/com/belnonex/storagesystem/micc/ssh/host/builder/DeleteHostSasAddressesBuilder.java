/*
 * Builds the CLI line that deletes SAS hosts by host number. buildCommand passes every number in
 * the constructor's list to appendNumbersByRange under the -host-number option, and that method
 * decides how the numbers are grouped.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * CLI: delete host-sas-address builder.
 * 
 *
 */
public class DeleteHostSasAddressesBuilder implements CommandBuilder {

  /**
   * The caller's list reference is stored as given, so edits made to the list before buildCommand
   * is called are reflected in the command.
   */
  private List<PositiveInt> _hostNoList;

  public DeleteHostSasAddressesBuilder(List<PositiveInt> hostNo) {

    _hostNoList = hostNo;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#buildCommand()
   */
  @Override
  public String buildCommand() {

    CLIStringBuilder stringBuilder = new CLIStringBuilder();
    stringBuilder.append("delete host-sas-address");

    // The list goes to appendNumbersByRange unchecked; an empty or null list yields whatever that
    // method writes for it.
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

    return "delete host-sas-address";
  }

}
