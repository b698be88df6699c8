/*
 * Supplies the fixed "show disks" command. ShowDisksAllBuilder reports the same command name.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowDisksBuilder implements CommandBuilder {

    @Override
    public String buildCommand() {
        return "show disks";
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
