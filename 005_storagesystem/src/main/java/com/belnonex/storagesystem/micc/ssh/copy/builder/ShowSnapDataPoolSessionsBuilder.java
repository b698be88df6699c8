/*
 * Builds the "show snap-data-pool-sessions" command for one volume number supplied at
 * construction. Unlike the list-based show builders, it has no optional branch: the -volume-number
 * option is always appended with whatever value the constructor received.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowSnapDataPoolSessionsBuilder
        implements CommandBuilder {
    private PositiveInt _volumeNo;

    public ShowSnapDataPoolSessionsBuilder(PositiveInt volumeNo) {
        _volumeNo = volumeNo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("show snap-data-pool-sessions");
        cliStringBuilder.appendNumber("-volume-number", _volumeNo);
        return cliStringBuilder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show snap-data-pool-sessions";
    }
}
