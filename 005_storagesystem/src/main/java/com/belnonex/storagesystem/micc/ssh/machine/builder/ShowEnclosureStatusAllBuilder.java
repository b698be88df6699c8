/*
 * Supplies the fixed command that shows every enclosure's status. Its reported name leaves off the
 * -type all option.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowEnclosureStatusAllBuilder implements CommandBuilder {
    
    @Override
    public String buildCommand() {
        return "show enclosure-status -type all";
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
