/*
 * Builds the CLI command that deletes the REC buffer for a single partition number given at
 * construction.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class DeleteRecBufferBuilder implements CommandBuilder
{

    /**
     * Partition to delete. appendNumber writes it as the -partition value, and it is the only
     * variable part of the command.
     */
    private PositiveInt _partitionNo;

    public DeleteRecBufferBuilder(PositiveInt partitionNo)
    {
        _partitionNo = partitionNo;
    }

    /**
     * delete rec-buffer -partition n
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("delete rec-buffer");
        // Always appended; there is no path that builds the command without a partition.
        builder.appendNumber("-partition", _partitionNo);

        return builder.toString();
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        return "delete rec-buffer";
    }

}
