/*
 * Builds the "show rec-path" command, optionally narrowed to one remote box. The no-argument
 * constructor leaves the box ID null, and the command then carries only the bare command name.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowRecPathBuilder
        implements CommandBuilder {
    private String _remoteBoxId;

    public ShowRecPathBuilder() {

    }

    public ShowRecPathBuilder(String remoteBoxId) {
        _remoteBoxId = remoteBoxId;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("show rec-path");
        // Only a null box ID skips -remote-boxid; an empty string is still appended.
        if (_remoteBoxId != null) {
            cliStringBuilder.appendString("-remote-boxid", _remoteBoxId);
        }
        return cliStringBuilder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show rec-path";
    }
}
