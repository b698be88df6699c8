/*
 * Builds the "set affinity-group" command, which changes an existing group identified by its group
 * number, from the same SAffinityGroupLunMapping type used for creation.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * The type Set affinity group builder.
 */
public class SetAffinityGroupBuilder implements CommandBuilder {
    private SAffinityGroupLunMapping _affinityAndMapping;

    public SetAffinityGroupBuilder(SAffinityGroupLunMapping affinityAndMapping) {
        _affinityAndMapping = affinityAndMapping;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set affinity-group");
        // Unlike creation, the group number is appended unconditionally, so it has to be set; the
        // next-group number that CreateAffinityGroupBuilder reads is not used here.
        builder.appendNumber("-ag-number", _affinityAndMapping.getAffinityGroupNo());

        String agName = _affinityAndMapping.getAffinityGroupName();
        if (agName != null) {
            builder.appendName("-name", agName);
        }

        // The name, volume list and LUN list are each optional: a null name, or a null or empty
        // list, drops that option, so only the fields being changed need to be filled.
        List<PositiveInt> volList = _affinityAndMapping.getVolumeNoList();
        if (volList != null && volList.size() > 0) {
            builder.appendNumbersByRange("-volume-number", volList);
        }

        List<PositiveInt> lunList = _affinityAndMapping.getLunList();
        if (lunList != null && lunList.size() > 0) {
            builder.appendNumbersByRange("-lun", lunList);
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
        return "set affinity-group";
    }
}
