/*
 * Builds the CLI text that creates a thin provisioning volume, plain or dedup, from an
 * SAdditionalTPV. buildCommand starts from getCommandName and targets a pool number rather than a
 * RAID group. It picks the type from isDedupTPV and adds the size unconditionally. Copy
 * protection, attention, volume number and allocation are added only when non-null, while
 * no-commit mode and the dlm mark follow their flags. Private helpers map CopyProtection to a
 * boolean and Allocation to the word thick or thin.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.Allocation;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalTPV;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * create volume TPV or Dedup-TPV Type
 *
 */
public class CreateVolumeTPVBuilder implements CommandBuilder {
    private SAdditionalTPV _volume;

    public CreateVolumeTPVBuilder(SAdditionalTPV volume) {
        _volume = volume;
    }

    public String buildCommand() {

        CLIStringBuilder builder = new CLIStringBuilder();
        // The command verb comes from getCommandName here, so changing that method's return value
        // changes the command text sent.
        builder.append(getCommandName());

        String alias = _volume.getAliasName();
        if (alias != null) {
            builder.appendName("-name", alias);
        }
        builder.appendNumber("-pool-number", _volume.getTPPNo());
        // The type defaults to tpv and is replaced only when isDedupTPV is true; for example, a
        // dedup volume gets -type dedup-tpv.
        String type = "tpv";
        if (_volume.isDedupTPV()) {
            type = "dedup-tpv";
        }
        builder.append("-type", type);
        builder.appendSize("-size", _volume.getSize());

        CopyProtection copyProt = _volume.getCopyProtection();
        if (copyProt != null) {
            builder.appendEnable("-copy-protection", toCopyProtection(copyProt));
        }
        PositiveInt attension = _volume.getAttention();
        if (attension != null) {
            // The attention value goes through String.valueOf and plain append, so its text is
            // whatever PositiveInt's toString produces.
            builder.append("-attention", String.valueOf(attension));
        }
        PositiveInt volumeNo = _volume.getVolumeNo();
        if (volumeNo != null) {
            builder.appendNumber("-volume-number", volumeNo);
        }

        if (_volume.isNoCommit()) {
            builder.append("-mode", "no-commit");
        }

        if (_volume.isDLMFlagOn()) {
            builder.append("-mark", "dlm");
        }

        Allocation allocation = _volume.getAllocation();
        if (allocation != null) {
            builder.append("-allocation", toProvisioning(allocation));
        }

        return builder.toString();
    }

    public boolean hasConfidential() {
        return false;
    }

    public String getCommandName() {
        return "create volume";
    }

    private boolean toCopyProtection(CopyProtection protection) {
        if (protection.equals(CopyProtection.ON)) {
            return true;
        } else if (protection.equals(CopyProtection.OFF)) {
            return false;
        } else {
            throw new AssertionError(protection);
        }
    }

    /**
     * A switch on a null enum throws NullPointerException, which the caller's null check avoids;
     * Thick gives thick, Thin gives thin, and any other constant throws AssertionError.
     */
    private String toProvisioning(Allocation allocation) {
        switch (allocation) {
        case Thick:
            return "thick";
        case Thin:
            return "thin";
        default:
            throw new AssertionError(allocation);
        }
    }

}
