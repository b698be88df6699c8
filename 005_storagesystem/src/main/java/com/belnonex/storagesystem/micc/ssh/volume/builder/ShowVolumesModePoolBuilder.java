/*
 * Builds the CLI text that lists given volumes in pool mode. The constructor stores the volume
 * numbers, and buildCommand appends the base command, the numbers and the mode option, in that
 * order.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowVolumesModePoolBuilder implements CommandBuilder {

    /** Logical disk number */
    private List<PositiveInt> _volumeNoList;

    /**
     * Constructor.
     */
    public ShowVolumesModePoolBuilder() {
        // do nothing.
    }

    /**
     * Constructor.
     *
     * @param volumeNoList
     *            logical disk number
     */
    public ShowVolumesModePoolBuilder(final List<PositiveInt> volumeNoList) {
        // The list is kept by reference, so changes the caller makes to it before buildCommand
        // show up in the command.
        _volumeNoList = volumeNoList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volumes");
        // The list is passed on with no null or size check, so both cases are left to
        // CLIStringBuilder.
        builder.appendNumbersByRange("-volume-number", _volumeNoList);
        builder.append("-mode", "pool");
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "show volumes";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

}
