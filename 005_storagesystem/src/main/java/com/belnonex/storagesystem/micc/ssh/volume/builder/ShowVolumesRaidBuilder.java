/*
 * Builds the CLI text that lists the volumes in one RAID group, appending the group number after
 * the base command.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowVolumesRaidBuilder implements CommandBuilder {

    /** RAID group number */
    private PositiveInt _rgNo;

    /**
     * Constructor.
     *
     * @param rgNo
     *            RAID group number
     */
    public ShowVolumesRaidBuilder(final PositiveInt rgNo) {
        _rgNo = rgNo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volumes");
        // One group number is passed, so the single-number append is used; a null number goes to
        // CLIStringBuilder unchecked.
        builder.appendNumber("-rg-number", _rgNo);
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "show volumes";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        // False because the command carries only a group number.
        return false;
    }

}
