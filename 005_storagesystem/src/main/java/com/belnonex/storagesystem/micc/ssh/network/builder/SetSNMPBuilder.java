/*
 * Builds the "set snmp" command, which switches the SNMP function and sets its port. Both options
 * are optional and are omitted when null, so an empty SSNMPAgent yields just "set snmp".
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SSNMPAgent;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetSNMPBuilder implements CommandBuilder {

    private SSNMPAgent _snmp;

    public SetSNMPBuilder(SSNMPAgent snmp) {
        _snmp = snmp;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set snmp");
        OnOffEnum snmpFunction = _snmp.getSNMP();
        if (snmpFunction != null) {
            str.appendEnable("-function", snmpFunction);
        }
        PortType port = _snmp.getPort();
        if (port != null) {
            str.append("-port", toPort(port));
        }
        return str.toString();
    }

    /**
     * USER becomes "maintenance" and REMCS becomes "remote"; any other PortType throws
     * AssertionError. A null port never reaches this method because buildCommand checks for it
     * first.
     */
    private String toPort(PortType port) {
        switch (port) {
        case USER:
            return "maintenance";
        case REMCS:
            return "remote";
        default:
            throw new AssertionError(port);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set snmp";
    }

}
