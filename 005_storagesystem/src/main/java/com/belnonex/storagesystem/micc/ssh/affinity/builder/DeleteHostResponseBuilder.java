/*
 * Builds the "delete host-response" command string, passing every host response number in the list
 * to a single -host-response-number option; the command is not marked confidential.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * The type Delete host response builder.
 */
public class DeleteHostResponseBuilder implements CommandBuilder {
    private List<PositiveInt> _hostResNoList;

    public DeleteHostResponseBuilder(List<PositiveInt> hostResNoList) {
        _hostResNoList = hostResNoList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("delete host-response");
        // The list is passed without any check, so whatever it holds, including an empty or null
        // list, goes straight to appendNumbers.
        builder.appendNumbers("-host-response-number", _hostResNoList);
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "delete host-response";
    }
}
