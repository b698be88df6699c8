/*
 * Produces the "create snmp-manager" command, whose only option is the host address of the manager
 * passed in at construction.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPManager;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateSnmpManagerBuilder implements CommandBuilder {

    private SSNMPManager _manager;

    public CreateSnmpManagerBuilder(SSNMPManager manager) {
        _manager = manager;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("create snmp-manager");
        // The address is appended without a null check, so the SSNMPManager is expected to carry a
        // host address before buildCommand is called.
        str.append("-ip-address", _manager.getHostAddress());
        return str.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "create snmp-manager";
    }

}
