/*
 * Builds the set storage-system-name command, passing the name through CLIStringBuilder.appendName
 * instead of the plain append used for the fixed command word.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetStorageSystemNameBuilder implements CommandBuilder {
    
    private String _name;
    
    public SetStorageSystemNameBuilder(String name) {
        _name = name;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder s = new CLIStringBuilder();
        s.append("set storage-system-name");
        s.appendName("-name", _name);
        return s.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set storage-system-name";
    }
}
