/*
 * Builds the CLI text that releases dedicated spare disks, putting every disk number from the
 * given list in a single -disks option.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ReleaseDedicatedSpareDisksBuilder implements CommandBuilder {

    private List<PositiveInt> _diskNoList;
    
    public ReleaseDedicatedSpareDisksBuilder(List<PositiveInt> diskNoList) {
        _diskNoList = diskNoList;
    }
    
    @Override
    public String buildCommand() {
        CLIStringBuilder cliStr = new CLIStringBuilder();
        cliStr.append("release dedicated-spare");
        // The list is read when buildCommand runs, not at construction. It is written through the
        // same appendDisks call used for RAID group creation.
        cliStr.appendDisks("-disks", _diskNoList);
        return cliStr.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "release dedicated-spare";
    }

}
