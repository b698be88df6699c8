/*
 * Builds the delete thin-pro-pool command for a list of pool numbers.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class DeleteThinProPoolBuilder implements CommandBuilder {

    private List<PositiveInt> _tppNoList;

    public DeleteThinProPoolBuilder(List<PositiveInt> tppNoList) {
        _tppNoList = tppNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append("delete thin-pro-pool");
        // All pool numbers go into one -pool-number option through appendNumbersByRange, so a
        // single command covers the whole list.
        csb.appendNumbersByRange("-pool-number", _tppNoList);
        return csb.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "delete thin-pro-pool";
    }

}
