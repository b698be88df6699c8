/*
 * Builds the "set snmp-manager" command, which assigns a host address to one numbered manager.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPManager;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetSnmpManagerBuilder implements CommandBuilder {

    private SSNMPManager _manager;

    public SetSnmpManagerBuilder(SSNMPManager manager) {
        _manager = manager;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set snmp-manager");
        // A single number goes through appendNumber, whereas the delete builder passes a whole
        // list to appendNumbers; neither the number nor the address is null-checked.
        str.appendNumber("-manager-number", _manager.getManagerNo());
        str.append("-ip-address", _manager.getHostAddress());
        return str.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set snmp-manager";
    }

}
