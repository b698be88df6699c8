/*
 * Builds the CLI text that lists the volumes in one Thin Provisioning Pool, adding the pool number
 * as the only option after the base command; the command name and the confidentiality flag are
 * fixed.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowVolumesPoolBuilder implements CommandBuilder {

    /** Thin Provisioning Pool number */
    private PositiveInt _tppNo;

    /**
     * Constructor.
     *
     * @param tppNo
     *            Thin Provisioning Pool number
     */
    public ShowVolumesPoolBuilder(final PositiveInt tppNo) {
        _tppNo = tppNo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volumes");
        // Only one number is passed, so the single-number append is used rather than the range
        // append.
        builder.appendNumber("-pool-number", _tppNo);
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
        return false;
    }

}
