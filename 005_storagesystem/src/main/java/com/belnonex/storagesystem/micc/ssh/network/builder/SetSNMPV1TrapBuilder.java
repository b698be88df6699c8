/*
 * Builds the "set snmp-trap-v1" command, which pairs a community name with a trap destination
 * address.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetSNMPV1TrapBuilder implements CommandBuilder {

    private SSNMPAgentEnvironment _trap;

    public SetSNMPV1TrapBuilder(SSNMPAgentEnvironment trap) {
        _trap = trap;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set snmp-trap-v1");
        str.append("-community", _trap.getName());
        str.append("-ip-address", _trap.getHostAddress());
        return str.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set snmp-trap-v1";
    }

}
