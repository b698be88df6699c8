/*
 * Builds a show thin-pro-pools command limited to given pool numbers; the remote accessor uses it
 * to fetch pool details.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowThinProPoolDetailBuilder implements CommandBuilder {

    private List<PositiveInt> _tppNoList;

    public ShowThinProPoolDetailBuilder(List<PositiveInt> tppNoList) {
        _tppNoList = tppNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append("show thin-pro-pools");
        // The accessor passes a one-element list per call, but any list is accepted and formatted
        // by appendNumbersByRange.
        csb.appendNumbersByRange("-pool-number", _tppNoList);
        return csb.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show thin-pro-pools";
    }

}
