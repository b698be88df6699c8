/*
 * Supplies the fixed command that lists all disks. Its command name is the bare "show disks",
 * without the -disks all option.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowDisksAllBuilder implements CommandBuilder {

    @Override
    public String buildCommand() {
        return "show disks -disks all";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show disks";
    }
}
