/*
 * Builds the CLI text that starts migrating a volume into a RAID group. It takes the volume
 * number, the group number and an optional size from the SStartMigration passed to the
 * constructor.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigration;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class StartMigrationRaidBuilder implements CommandBuilder {

    /** RAID group migration start */
    private SStartMigration _startMigRaid;

    /**
     * Constructor.
     *
     * @param startMigRaid
     *            RAID group migration start
     */
    public StartMigrationRaidBuilder(final SStartMigration startMigRaid) {
        // Kept by reference; a null object makes buildCommand throw NullPointerException at the
        // first getter.
        _startMigRaid = startMigRaid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("start migration");
        builder.appendNumber("-volume-number", _startMigRaid.getVolumeNo());
        builder.appendNumber("-rg-number", _startMigRaid.getRaidGroupNo());
        // A null size leaves out the size option, so only the volume and group numbers are sent;
        // otherwise the size follows them.
        Size size = _startMigRaid.getSize();
        if (size != null) {
            builder.appendSize("-size", size);
        }
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "start migration";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

}
