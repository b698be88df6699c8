/*
 * Builds the expand thin-pro-pool command that grows one existing pool in manual RAID group mode
 * by listing the disks to add.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPManual;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ExpandThinProPoolManualBuilder implements CommandBuilder {

    private SExpansionTPPManual _tpp;

    public ExpandThinProPoolManualBuilder(SExpansionTPPManual tpp) {
        _tpp = tpp;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();

        csb.append("expand thin-pro-pool");

        csb.appendNumber("-pool-number", _tpp.getPoolNo());

        // Manual mode is followed by the disk list instead of a capacity.
        csb.append("-rg-mode", "manual");

        csb.appendDisks("-disks", _tpp.getDiskNoList());

        // Assigned CM is appended only when set; pool number, mode and disks are always sent.
        CM assignedCM = _tpp.getAssignedCM();
        if (assignedCM != null) {
            csb.appendAssignedCM("-assigned-cm", assignedCM);
        }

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
