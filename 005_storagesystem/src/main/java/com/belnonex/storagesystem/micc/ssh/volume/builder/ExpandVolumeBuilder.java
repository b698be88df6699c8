/*
 * Builds the expand volume command from an SExpandVolume. The volume number and size are
 * unconditional, RAID group numbers are added only when their list is non-null and non-empty, and
 * no-commit mode follows the flag.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpandVolume;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ExpandVolumeBuilder implements CommandBuilder {
    private SExpandVolume _volume;

    public ExpandVolumeBuilder(SExpandVolume volume) {
        _volume = volume;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("expand volume");
        builder.appendNumber("-volume-number", _volume.getVolumeNo());
        List<PositiveInt> RGNoList = _volume.getRaidGroupNoList();
        // Both checks keep -rg-number out when no groups are given. The group numbers go through
        // appendNumbers, not the range form that the delete, format and show builders use.
        if (RGNoList != null && RGNoList.size() > 0) {
            builder.appendNumbers("-rg-number", RGNoList);
        }
        builder.appendSize("-size", _volume.getSize());
        if (_volume.isNoCommit()) {
            builder.append("-mode", "no-commit");
        }

        return builder.toString();
    }

    public boolean hasConfidential() {
        return false;
    }

    public String getCommandName() {
        return "expand volume";
    }

}
