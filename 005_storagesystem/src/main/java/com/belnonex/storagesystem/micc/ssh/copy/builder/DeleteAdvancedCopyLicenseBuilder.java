/*
 * Builds the fixed CLI text that deletes the advanced copy license, with the execution
 * confirmation set to yes.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class DeleteAdvancedCopyLicenseBuilder implements CommandBuilder
{

    /**
     * delete advanced-copy-license -execution yes
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("delete advanced-copy-license");

        // The confirmation option is always included, so the command runs without asking for a
        // prompt answer.
        builder.append("-execution", "yes");

        return builder.toString();
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        // Matches the verb and object appended first in buildCommand, without options.
        return "delete advanced-copy-license";
    }
}
