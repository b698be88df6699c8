/*
 * Builds the CLI text that creates an open-type volume from the SAdditionalVolume given to the
 * constructor. buildCommand reads the volume's fields and adds options one call after another
 * through a CLIStringBuilder. The RAID group, type and size are added unconditionally. The alias,
 * encryption, copy protection and volume number are added only when non-null, and the no-commit
 * mode and dlm mark only when their flags are set. Two private helpers turn the ON/OFF enums into
 * the booleans that appendEnable takes.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalVolume;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * create volume Open Type
 *
 */
public class CreateVolumeOpenBuilder implements CommandBuilder {
    private SAdditionalVolume _volume;

    public CreateVolumeOpenBuilder(SAdditionalVolume volume) {
        _volume = volume;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("create volume");

        String alias = _volume.getAliasName();
        // This null check is the only thing that keeps -name out of the command; an empty alias
        // passes the check and is still added.
        if (alias != null) {
            builder.appendName("-name", alias);
        }
        builder.appendNumber("-rg-number", _volume.getRaidGroupNo());
        builder.append("-type", "open");
        builder.appendSize("-size", _volume.getSize());
        Encryption encrypt = _volume.getEncryption();
        // The guard is required because toEncryption calls equals on its argument, so a null would
        // raise NullPointerException instead of omitting the option.
        if (encrypt != null) {
            builder.appendEnable("-encryption", toEncryption(encrypt));
        }
        CopyProtection copyProt = _volume.getCopyProtection();
        if (copyProt != null) {
            builder.appendEnable("-copy-protection", toCopyProtection(copyProt));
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

        return builder.toString();
    }

    public boolean hasConfidential() {
        return false;
    }

    public String getCommandName() {
        return "create volume";
    }

    /**
     * Maps ON to true and OFF to false; any other Encryption constant throws AssertionError, so a
     * new constant also needs a branch here.
     */
    private boolean toEncryption(Encryption encryption) {
        if (encryption.equals(Encryption.ON)) {
            return true;
        } else if (encryption.equals(Encryption.OFF)) {
            return false;
        } else {
            throw new AssertionError(encryption);
        }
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

}
