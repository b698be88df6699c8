/*
 * Builds the format volume command for a list of volume numbers. The list is handed to
 * appendNumbersByRange without a null or empty check, and no other options are added.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class FormatVolumeBuilder implements CommandBuilder {

    private List<PositiveInt> _volumeNoList;

    public FormatVolumeBuilder(List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("format volume");
        builder.appendNumbersByRange("-volume-number", _volumeNoList);
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "format volume";
    }

}
