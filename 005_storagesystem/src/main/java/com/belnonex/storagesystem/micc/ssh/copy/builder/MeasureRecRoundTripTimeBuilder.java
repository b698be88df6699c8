/*
 * Builds the CLI command that measures REC round-trip time to one remote box, always in manual
 * mode with the result saved.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class MeasureRecRoundTripTimeBuilder implements CommandBuilder
{

    /**
     * Remote box identifier, written as the -remote-boxid value.
     */
    private String _remoteBoxId;

    public MeasureRecRoundTripTimeBuilder(String remoteBoxId)
    {
        _remoteBoxId = remoteBoxId;
    }

    /**
     * measure rec-round-trip-time -mode manual -remote-boxid xxxx -save yes
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();

        builder.append("measure rec-round-trip-time");

        // Mode and save are fixed literals; only the remote box identifier varies between
        // instances.
        builder.append("-mode", "manual");

        // Passed through appendString, unlike the literal options, which go through plain append.
        builder.appendString("-remote-boxid", _remoteBoxId);

        builder.append("-save", "yes");

        return builder.toString();
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        return "measure rec-round-trip-time";
    }

}
