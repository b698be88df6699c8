/*
 * Builds the show volume-progress command, optionally limited to a list of volume numbers.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowVolumeProgressBuilder implements CommandBuilder {
    private List<PositiveInt> _volumeNoList;

    public ShowVolumeProgressBuilder(List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volume-progress");
        // A null or empty list adds no -volume-number option, so the command is just show
        // volume-progress with no volume filter.
        if (_volumeNoList != null && _volumeNoList.size() > 0) {
            builder.appendNumbersByRange("-volume-number", _volumeNoList);
        }
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show volume-progress";
    }
}
