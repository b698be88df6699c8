/*
 * Supplies the fixed "show fru-ce" command, which both FRU-CE getters of the remote accessor send.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowFruceBuilder implements CommandBuilder {

    @Override
    public String buildCommand() {
        return "show fru-ce";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show fru-ce";
    }
}
