/*
 * Builds the expand volume command for a thin provisioning volume from an SExpansionTPV. The
 * volume number and new size are added unconditionally, and no-commit mode is added only when the
 * flag is set. No RAID group option is sent, unlike ExpandVolumeBuilder, which returns the same
 * command name.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpansionTPV;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ExpandThinProVolumeBuilder implements CommandBuilder {

    private SExpansionTPV _tpv;

    public ExpandThinProVolumeBuilder(SExpansionTPV tpv) {
        _tpv = tpv;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("expand volume");
        builder.appendNumber("-volume-number", _tpv.getVolumeNo());
        builder.appendSize("-size", _tpv.getSize());
        if(_tpv.isNoCommit()){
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
