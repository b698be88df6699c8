/*
 * Builds the "show snap-data-volume" command, optionally filtered by a list of volume numbers
 * given to the constructor. The no-argument constructor leaves the list null.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowSnapDataVolumeBuilder
        implements CommandBuilder {

    private List<PositiveInt> _volumeNoList;

    public ShowSnapDataVolumeBuilder() {
    }

    public ShowSnapDataVolumeBuilder(List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("show snap-data-volume");
        if (_volumeNoList != null && _volumeNoList.size() > 0) {
            // A null or empty list leaves out -volume-number. Otherwise the list goes to
            // appendNumbersByRange, not to appendNumbers as in the snap-data-pool builder.
            cliStringBuilder.appendNumbersByRange("-volume-number", _volumeNoList);
        }
        return cliStringBuilder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show snap-data-volume";
    }
}
