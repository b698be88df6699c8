/*
 * Builds the "delete snmp-manager" command from a list of manager numbers that the caller supplies
 * directly rather than through a data object.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class DeleteSnmpManagerBuilder implements CommandBuilder {

    private List<PositiveInt> _managerNoList;

    public DeleteSnmpManagerBuilder(List<PositiveInt> managerNoList) {
        _managerNoList = managerNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("delete snmp-manager");
        // Unlike the community-profile builders, this builder passes the list on with no null or
        // empty check, so CLIStringBuilder.appendNumbers alone decides how those cases render.
        str.appendNumbers("-manager-number", _managerNoList);
        return str.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "delete snmp-manager";
    }

}
