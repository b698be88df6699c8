/*
 * Builds the "delete affinity-group" command, either for a list of whole groups or for selected
 * LUNs within one group, depending on which constructor is used.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Delete affinity group builder.
 *
 */
public class DeleteAffinityGroupBuilder implements CommandBuilder {
    private List<PositiveInt> _affinityNoList;
    /**
     * Stays null when the list-only constructor is used, which keeps -lun out of a whole-group
     * delete.
     */
    private List<PositiveInt> _lunList;

    public DeleteAffinityGroupBuilder(List<PositiveInt> affinityNoList) {
        _affinityNoList = affinityNoList;
    }

    public DeleteAffinityGroupBuilder(PositiveInt agNo, List<PositiveInt> lunList) {
        // Wraps the single group number so that buildCommand can always append -ag-number from a
        // list.
        List<PositiveInt> affinityNoList = new ArrayList<PositiveInt>();
        affinityNoList.add(agNo);
        _affinityNoList = affinityNoList;
        _lunList = lunList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("delete affinity-group");
        builder.appendNumbers("-ag-number", _affinityNoList);
        // A null or empty LUN list omits -lun entirely, so the command deletes the listed groups
        // as a whole.
        if (_lunList != null && _lunList.size() > 0) {
            builder.appendNumbersByRange("-lun", _lunList);
        }
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "delete affinity-group";
    }
}
