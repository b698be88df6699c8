/*
 * Builds the show volumes command in expansion mode. It applies the same optional volume filter as
 * ShowVolumesBuilder, then adds -mode expansion in every case, with or without numbers.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowVolumesExpansionBuilder implements CommandBuilder {
    private List<PositiveInt> _volumeNoList;

    public ShowVolumesExpansionBuilder() {
    }

    public ShowVolumesExpansionBuilder(List<PositiveInt> volumeNoList) {
        _volumeNoList = volumeNoList;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volumes");
        if (_volumeNoList != null && _volumeNoList.size() > 0) {
            builder.appendNumbersByRange("-volume-number", _volumeNoList);
        }
        // This append sits outside the if, so with the no-argument constructor the command is show
        // volumes followed only by the expansion mode option.
        builder.append("-mode", "expansion");
        return builder.toString();
    }

    public boolean hasConfidential() {
        return false;
    }

    /**
     * This name matches ShowVolumesBuilder's, so the command name alone does not tell expansion
     * mode apart.
     */
    public String getCommandName() {
        return "show volumes";
    }
}
