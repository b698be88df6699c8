/*
 * Builds the CLI line that deletes iSCSI hosts by host number. buildCommand hands the whole list
 * given to the constructor to appendNumbersByRange under -host-number, and that method decides how
 * the numbers are grouped.
 */
package com.belnonex.storagesystem.micc.ssh.host.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class DeleteHostIscsiNameBuilder implements CommandBuilder {

  /**
   * The caller's list reference is stored, not copied, so changes the caller makes before
   * buildCommand runs are included.
   */
  private List<PositiveInt> _hostNoList;

  public DeleteHostIscsiNameBuilder(List<PositiveInt> hostNumber) {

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
    stringBuilder.append("delete host-iscsi-name");

    // The list is passed on unchecked, so an empty or null list gives whatever
    // appendNumbersByRange produces for it.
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

    // Always false, because host numbers are the only values in this command.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.belnonex.storagesystem.ssh.CommandBuilder#getCommandName()
   */
  @Override
  public String getCommandName() {

    return "delete host-iscsi-name";
  }

}
