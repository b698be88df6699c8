/*
 * Builds the "set network" command for one LAN port from an SNetwork. The addresses, speed, DNS
 * servers and wake-on-LAN setting are each optional and are omitted when null. The port and the
 * allowed-IP list are always processed, and the allowed IPs are numbered from 1 and capped at
 * sixteen entries.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.constants.SpeedDuplexEnum;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SIPAddress;
import com.belnonex.storagesystem.micc.ssh.network.data.SNetwork;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class SetNetworkBuilder implements CommandBuilder {

    private SNetwork _network;

    public SetNetworkBuilder(SNetwork network) {
        _network = network;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set network");
        // toPort maps USER to "maintenance" and REMCS to "remote" and throws AssertionError for
        // any other constant; a null port type throws from the switch.
        str.append("-port", toPort(_network.getPortType()));
        String hostAddr = _network.getHostAddress();
        if (hostAddr != null) {
            str.append("-master-ip", hostAddr);
        }
        String slaveHostAddress = _network.getSlaveHostAddress();
        if (slaveHostAddress != null) {
            str.append("-slave-ip", slaveHostAddress);
        }
        String subnetHostAddr = _network.getSubnetHostAddress();
        if (subnetHostAddr != null) {
            str.append("-netmask", subnetHostAddr);
        }
        String gatewayHostAddr = _network.getGatewayHostAddress();
        if (gatewayHostAddr != null) {
            str.append("-gateway", gatewayHostAddr);
        }
        // The list is iterated without a null check, so SNetwork must return a list, though it may
        // be empty; an empty list simply adds no -allow-ip options.
        List<SIPAddress> ipAddressList = _network.getIPAddressList();
        // The counter numbers the options: the first entry becomes -allow-ip1, with the host
        // address and subnet address joined by a comma as its value.
        int i = 1;
        for (SIPAddress ip : ipAddressList) {
            str.append("-allow-ip" + i, ip.getHostAddress() + "," + ip.getSubnetHostAddress());
            // The pre-increment runs after each append, so the 16th entry writes -allow-ip16, i
            // becomes 17 and the loop stops; a 17th or later entry is silently dropped.
            if (++i > 16) {
                break;
            }
        }
        SpeedDuplexEnum speed = _network.getSpeed();
        if (speed != null) {
            str.append("-speed", toSpeedDeplex(speed));
        }
        String dnsHostAddr1 = _network.getPrimaryHostAddress();
        if (dnsHostAddr1 != null) {
            str.append("-primary-dns-ip", dnsHostAddr1);
        }
        String dnsHostAddr2 = _network.getSecondaryHostAddress();
        if (dnsHostAddr2 != null) {
            str.append("-secondary-dns-ip", dnsHostAddr2);
        }

        Boolean wakeOnLan = _network.getWakeOnLan();
        if (wakeOnLan != null) {
            str.appendEnable("-wake-on-lan", wakeOnLan);
        }

        return str.toString();
    }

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

    /**
     * Maps each speed/duplex constant to its CLI word, for example SD_100FULL to "100full" and
     * SD_AUTO to "auto"; any constant not listed throws AssertionError.
     */
    private String toSpeedDeplex(SpeedDuplexEnum speedDeplex) {
        switch (speedDeplex) {
        case SD_10HALF:
            return "10half";
        case SD_10FULL:
            return "10full";
        case SD_100HALF:
            return "100half";
        case SD_100FULL:
            return "100full";
        case SD_1000:
            return "1000";
        case SD_AUTO:
            return "auto";
        default:
            throw new AssertionError(speedDeplex);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set network";
    }

}
