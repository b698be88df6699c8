/*
 * Builds the delete volume command for a list of volume numbers. The list goes straight to
 * appendNumbersByRange with no null or empty check, and the command carries no other options.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * delete volume CLI Builder
 *
 */
public class DeleteVolumeBuilder implements CommandBuilder {
    private List<PositiveInt> _volumeNoList;

    public DeleteVolumeBuilder(List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("delete volume");
        builder.appendNumbersByRange("-volume-number", _volumeNoList);
        return builder.toString();
    }

    /**
     * Returning false declares that nothing in this command text is confidential.
     */
    public boolean hasConfidential() {
        return false;
    }

    public String getCommandName() {
        return "delete volume";
    }
}
