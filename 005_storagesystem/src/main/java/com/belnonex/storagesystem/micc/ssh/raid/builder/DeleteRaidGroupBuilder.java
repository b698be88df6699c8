/*
 * Builds the CLI text for deleting the RAID groups whose numbers are in the given list.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class DeleteRaidGroupBuilder implements CommandBuilder {

    private List<PositiveInt> _rgNoList;
    
    public DeleteRaidGroupBuilder(List<PositiveInt> rgNoList) {
        _rgNoList = rgNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStr = new CLIStringBuilder();
        cliStr.append("delete raid-group");
        // The whole list is handed to appendNumbersByRange in one go, and that call decides how
        // the numbers appear. A single command covers every listed group.
        cliStr.appendNumbersByRange("-rg-number", _rgNoList);
        return cliStr.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "delete raid-group";
    }

}
