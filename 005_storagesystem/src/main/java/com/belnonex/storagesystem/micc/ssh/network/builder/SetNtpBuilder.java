/*
 * Builds the "set ntp" command. The NTP on/off state, the server and the LAN port each add an
 * option only when the SNTP supplies them. With every field null the command is just "set ntp".
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.constants.LANPortEnum;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SNTP;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetNtpBuilder implements CommandBuilder {

    private SNTP _ntp;

    public SetNtpBuilder(SNTP ntp) {
        _ntp = ntp;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set ntp");
        OnOffEnum ntpFunction = _ntp.getNtp();
        if (ntpFunction != null) {
            // Here appendEnable receives the OnOffEnum directly, whereas the date and network
            // builders pass it a Boolean.
            str.appendEnable("-function", ntpFunction);
        }
        String server = _ntp.getNtpServer();
        if (server != null) {
            str.append("-server", server);
        }
        LANPortEnum lanPort = _ntp.getLanPort();
        if (lanPort != null) {
            str.append("-port", toPort(lanPort));
        }
        return str.toString();
    }

    /**
     * Uses the same port mapping as the other network builders, but over LANPortEnum: USER becomes
     * "maintenance", REMCS becomes "remote", and anything else throws AssertionError.
     */
    private String toPort(LANPortEnum lanPort) {
        switch (lanPort) {
        case USER:
            return "maintenance";
        case REMCS:
            return "remote";
        default:
            throw new AssertionError(lanPort);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set ntp";
    }

}
