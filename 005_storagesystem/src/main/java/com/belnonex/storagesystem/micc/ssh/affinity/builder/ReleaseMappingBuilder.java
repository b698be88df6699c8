/*
 * Builds the "release mapping" command for one port, with an optional LUN selection, from an
 * SReleaseLunMapping.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseLunMapping;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * The type Release mapping builder.
 */
public class ReleaseMappingBuilder implements CommandBuilder {
    private SReleaseLunMapping _mapping;

    public ReleaseMappingBuilder(SReleaseLunMapping mapping) {
        _mapping = mapping;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("release mapping");
        builder.appendPort("-port", _mapping.getPortID());
        List<PositiveInt> lunList = _mapping.getLunList();
        // A null or empty LUN list leaves out -lun, so the command names just the port. A
        // non-empty list is passed to the by-range appender, as the create and delete
        // affinity-group builders do for LUNs.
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
        return "release mapping";
    }
}
