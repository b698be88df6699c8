/*
 * Builds the expand thin-pro-pool command that grows one existing pool in auto RAID group mode by
 * a requested capacity.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPAuto;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ExpandThinProPoolAutoBuilder implements CommandBuilder {

    private SExpansionTPPAuto _tpp;

    public ExpandThinProPoolAutoBuilder(SExpansionTPPAuto tpp) {
        _tpp = tpp;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();

        csb.append("expand thin-pro-pool");

        // Exactly one pool number is sent, taken from the SExpansionTPPAuto given at construction.
        csb.appendNumber("-pool-number", _tpp.getPoolNo());

        // Auto mode pairs with -capacity, as in the create auto builder.
        csb.append("-rg-mode", "auto");
        csb.appendSize("-capacity", _tpp.getCapacity());

        return csb.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "expand thin-pro-pool";
    }

}
