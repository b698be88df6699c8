/*
 * Builds the CLI text that starts migrating a volume into a Thin Provisioning Pool. It reads the
 * volume number, the pool number and an optional zero-reclamation flag from the
 * SStartMigrationPool given to the constructor.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigrationPool;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class StartMigrationPoolBuilder implements CommandBuilder {

    /** Thin Provisioning Pool migration start */
    private SStartMigrationPool _startMigPool;

    /**
     * Constructor.
     *
     * @param startMigPool
     *            Thin Provisioning Pool migration start
     */
    public StartMigrationPoolBuilder(final SStartMigrationPool startMigPool) {
        // Kept by reference and read only when buildCommand runs.
        _startMigPool = startMigPool;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("start migration");
        builder.appendNumber("-volume-number", _startMigPool.getVolumeNo());
        builder.appendNumber("-pool-number", _startMigPool.getTppNo());
        // The flag has three states: null leaves the option out, while true or false is passed to
        // appendEnable, so false still calls appendEnable.
        Boolean zeroReclamation = _startMigPool.getZeroReclamation();
        if (zeroReclamation != null) {
            builder.appendEnable("-zero-reclamation", zeroReclamation.booleanValue());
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
