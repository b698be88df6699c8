/*
 * Builds the "set firewall" command for one LAN port type, opening or closing individual services
 * on it. The port option is always written. Each service flag in the SFirewall is optional and
 * adds an option only when it is non-null, so callers can send only the services they want to set.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SFirewall;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetFirewallBuilder implements CommandBuilder {

    private SFirewall _firewall;

    public SetFirewallBuilder(SFirewall firewall) {
        _firewall = firewall;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set firewall");
        // The port type is not null-checked; a null PortType makes the switch in toPort throw
        // NullPointerException before any service flag is read.
        str.append("-port", toPort(_firewall.getPortType()));
        Boolean httpPortEnable = _firewall.getHttpPortEnable();
        if (httpPortEnable != null) {
            // Every flag below follows the same pattern: TRUE becomes "open", FALSE becomes
            // "close", and null leaves the option out. For example, http TRUE and ssh FALSE yield
            // -http open and -ssh close, with nothing written for telnet.
            str.append("-http", toPortEnable(httpPortEnable));
        }
        Boolean httpSecurePortEnable = _firewall.getHttpSecurePortEnable();
        if (httpSecurePortEnable != null) {
            str.append("-https", toPortEnable(httpSecurePortEnable));
        }
        Boolean telnetPortEnable = _firewall.getTelnetPortEnable();
        if (telnetPortEnable != null) {
            str.append("-telnet", toPortEnable(telnetPortEnable));
        }
        Boolean sshPortEnable = _firewall.getSshPortEnable();
        if (sshPortEnable != null) {
            str.append("-ssh", toPortEnable(sshPortEnable));
        }
        Boolean maintenanceSecurePortEnable = _firewall.getMaintenanceSecurePortEnable();
        if (maintenanceSecurePortEnable != null) {
            str.append("-maintenance-secure", toPortEnable(maintenanceSecurePortEnable));
        }
        Boolean icmpPortEnable = _firewall.getIcmpPortEnable();
        if (icmpPortEnable != null) {
            str.append("-icmp", toPortEnable(icmpPortEnable));
        }
        Boolean snmpPortEnable = _firewall.getSnmpPortEnable();
        if (snmpPortEnable != null) {
            str.append("-snmp", toPortEnable(snmpPortEnable));
        }
        return str.toString();
    }

    /**
     * USER maps to "maintenance" and REMCS to "remote"; any other constant throws AssertionError
     * instead of emitting an unknown port word.
     */
    private String toPort(PortType portType) {
        switch (portType) {
        case USER:
            return "maintenance";
        case REMCS:
            return "remote";
        default:
            throw new AssertionError(portType);
        }
    }

    private String toPortEnable(boolean isEnable) {
        return isEnable ? "open" : "close";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set firewall";
    }

}
