/*
 * Builds the CLI text that creates an SDV-type volume from an SAdditionalSDV. Its size is the
 * virtual size, and unlike in the open and SDPV builders it is optional: -virtual-size appears
 * only when getVirtualSize is non-null. Alias, encryption and volume number are also added only
 * when non-null. RAID group and type are unconditional, and no-commit mode follows the flag.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDV;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * create volume SDV Type
 *
 */
public class CreateVolumeSDVBuilder implements CommandBuilder {
    private SAdditionalSDV _volume;

    public CreateVolumeSDVBuilder(SAdditionalSDV volume) {
        _volume = volume;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("create volume");

        String alias = _volume.getAliasName();
        if (alias != null) {
            builder.appendName("-name", alias);
        }
        builder.appendNumber("-rg-number", _volume.getRaidGroupNo());
        builder.append("-type", "sdv");
        Size virtSize = _volume.getVirtualSize();
        // With a null virtual size, the command carries no size option at all.
        if (virtSize != null) {
            builder.appendSize("-virtual-size", virtSize);
        }
        Encryption encrypt = _volume.getEncryption();
        if (encrypt != null) {
            builder.appendEnable("-encryption", toEncryption(encrypt));
        }
        PositiveInt volumeNo = _volume.getVolumeNo();
        if (volumeNo != null) {
            builder.appendNumber("-volume-number", volumeNo);
        }

        if (_volume.isNoCommit()) {
            builder.append("-mode", "no-commit");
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
     * ON maps to true, OFF to false, and anything else throws AssertionError; the caller's null
     * check keeps null out of the equals call.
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

}
