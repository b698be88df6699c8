/*
 * Produces the "create affinity-group" CLI command string from an SAffinityGroupLunMapping; the
 * accessor wraps it with a box ID and sends it.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * The type Create affinity group builder.
 */
public class CreateAffinityGroupBuilder implements CommandBuilder {
    private SAffinityGroupLunMapping _affinityAndMapping;

    public CreateAffinityGroupBuilder(SAffinityGroupLunMapping affinityAndMapping) {
        _affinityAndMapping = affinityAndMapping;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("create affinity-group");

        // The name and both group numbers are optional and omitted when null; the volume and LUN
        // lists are always passed to the by-range appender, with no null or empty check.
        String agName = _affinityAndMapping.getAffinityGroupName();
        if (agName != null) {
            builder.appendName("-name", agName);
        }

        builder.appendNumbersByRange("-volume-number", _affinityAndMapping.getVolumeNoList());
        builder.appendNumbersByRange("-lun", _affinityAndMapping.getLunList());

        PositiveInt agNo = _affinityAndMapping.getAffinityGroupNo();
        if (agNo != null) {
            builder.appendNumber("-ag-number", agNo);
        }
        // The next group number goes out as a separate -ag-number2 option, so both group numbers
        // can appear in one command.
        PositiveInt agNo2 = _affinityAndMapping.getNextAffinityGroupNo();
        if (agNo2 != null) {
            builder.appendNumber("-ag-number2", agNo2);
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
        return "create affinity-group";
    }
}
