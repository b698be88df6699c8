/*
 * Builds the fixed, parameterless "show rec-disk-buffer" command. The builder holds no state, so
 * every call to buildCommand returns the same text.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowRecDiskBufferBuilder
        implements CommandBuilder {

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("show rec-disk-buffer");
        return cliStringBuilder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show rec-disk-buffer";
    }
}
