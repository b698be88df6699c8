/*
 * Builds the CLI text that starts balancing-thin-pro-volume for one volume, appending its volume
 * number after the base command.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class StartBalancingThinProVolumeBuilder implements CommandBuilder {

    /** Logical disk number */
    private PositiveInt _volumeNo;

    /**
     * Constructor.
     *
     * @param volumeNo
     *            logical disk number
     */
    public StartBalancingThinProVolumeBuilder(final PositiveInt volumeNo) {
        _volumeNo = volumeNo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();

        // The same base text is returned by getCommandName, so the two must change together.
        builder.append("start balancing-thin-pro-volume");
        // A single volume number is appended; null is not checked here.
        builder.appendNumber("-volume-number", _volumeNo);

        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "start balancing-thin-pro-volume";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        // False because the only value sent is a volume number.
        return false;
    }

}
