/*
 * Builds the show volumes command. The no-argument constructor leaves the list null, so the
 * command is plain show volumes; the list constructor adds a volume-number filter when the list is
 * non-empty.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * show volumes CLI builder
 * 
 */
public class ShowVolumesBuilder implements CommandBuilder {
    private List<PositiveInt> _volumeNoList;

    public ShowVolumesBuilder() {
    }

    public ShowVolumesBuilder(List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volumes");
        // A null list (from the no-argument constructor) and an empty list produce the same
        // output.
        if (_volumeNoList != null && _volumeNoList.size() > 0) {
            builder.appendNumbersByRange("-volume-number", _volumeNoList);
        }
        return builder.toString();
    }

    public boolean hasConfidential() {
        return false;
    }

    public String getCommandName() {
        return "show volumes";
    }

}
