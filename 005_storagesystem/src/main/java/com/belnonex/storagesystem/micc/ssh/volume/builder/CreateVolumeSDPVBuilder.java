/*
 * Builds the CLI text that creates an SDPV-type volume from an SAdditionalSDPV. buildCommand adds
 * the RAID group, type and size unconditionally. It then adds the alias, encryption, SDP id and
 * volume number only when each is non-null, and no-commit mode only when that flag is set. Unlike
 * the open-type builder, it sends no copy-protection option and no dlm mark.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDPV;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * create volume SDPV Type
 *
 */
public class CreateVolumeSDPVBuilder implements CommandBuilder {
    private SAdditionalSDPV _volume;

    public CreateVolumeSDPVBuilder(SAdditionalSDPV volume) {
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
        builder.append("-type", "sdpv");
        builder.appendSize("-size", _volume.getSize());
        Encryption encrypt = _volume.getEncryption();
        // Null means the option is left out; the check also keeps null away from the equals call
        // in toEncryption.
        if (encrypt != null) {
            builder.appendEnable("-encryption", toEncryption(encrypt));
        }
        PositiveInt sdpId = _volume.getSdpId();
        if (sdpId != null) {
            builder.appendNumber("-sdp-id", sdpId);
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
     * ON gives true and OFF gives false; any other constant throws AssertionError.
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
