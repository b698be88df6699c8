/*
 * Builds the CLI text that stops migration for a list of volumes, passing the whole list to one
 * appendNumbers call after the base command.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class StopMigrationBuilder implements CommandBuilder {

    /** Logical disk number */
    private List<PositiveInt> _volumeNoList;

    /**
     * Constructor.
     *
     * @param volumeNoList
     *            logical disk number
     */
    public StopMigrationBuilder(final List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("stop migration");
        // This uses appendNumbers rather than the appendNumbersByRange used by the show builders,
        // and passes the list with no null or size check.
        builder.appendNumbers("-volume-number", _volumeNoList);
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "stop migration";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        // False because only volume numbers are sent.
        return false;
    }

}
