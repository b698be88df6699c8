/*
 * Supplies the fixed "show enclosure-status" command. ShowEnclosureStatusAllBuilder reports the
 * same name.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowEnclosureStatusBuilder implements CommandBuilder {
    
    @Override
    public String buildCommand() {
        return "show enclosure-status";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show enclosure-status";
    }
}
