/*
 * Builds the "delete snmp-trap-v1" command for a community and adds an IP address only when one is
 * actually set.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgentEnvironment;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class DeleteSNMPTrapV1Builder implements CommandBuilder {

    private SSNMPAgentEnvironment _trap;

    public DeleteSNMPTrapV1Builder(SSNMPAgentEnvironment trap) {
        _trap = trap;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("delete snmp-trap-v1");
        str.append("-community", _trap.getName());
        String hostAddr = _trap.getHostAddress();
        if (hostAddr != null && !hostAddr.equals("0.0.0.0")) {
            str.append("-ip-address", hostAddr);
        }
        return str.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "delete snmp-trap-v1";
    }

}
