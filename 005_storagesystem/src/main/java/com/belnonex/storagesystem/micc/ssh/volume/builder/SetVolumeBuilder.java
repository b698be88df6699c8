/*
 * Builds the set volume command, which changes settings of an existing volume, from an
 * SSettingVolume. The volume number is added unconditionally, while the alias, encryption and copy
 * protection are added only when non-null. No-commit mode is added only when the flag is set.
 * Encryption here is an EncryptionEnum rather than the Encryption type used by the create
 * builders, so its helper switches on ENCRYPTION_ON and ENCRYPTION_OFF.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.EncryptionEnum;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingVolume;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * set volume CLI Builder
 * 
 */
public class SetVolumeBuilder implements CommandBuilder {
    private SSettingVolume _volume;

    public SetVolumeBuilder(SSettingVolume volume) {
        _volume = volume;
    }

    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set volume");
        builder.appendNumber("-volume-number", _volume.getVolumeNo());
        String alias = _volume.getAliasName();
        if (alias != null) {
            builder.appendName("-name", alias);
        }

        // A null value leaves -encryption out of the command, and it also keeps null out of the
        // switch in toEncryption.
        EncryptionEnum encrypt = _volume.getEncryption();
        if (encrypt != null) {
            builder.appendEnable("-encryption", toEncryption(encrypt));
        }
        CopyProtection copyProt = _volume.getCopyProtection();
        if (copyProt != null) {
            builder.appendEnable("-copy-protection", toCopyProtection(copyProt));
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
        return "set volume";
    }

    /**
     * A switch on null throws NullPointerException, hence the caller's guard; ENCRYPTION_ON gives
     * true, ENCRYPTION_OFF gives false, and other constants throw AssertionError.
     */
    private boolean toEncryption(EncryptionEnum encryption) {
        switch (encryption) {
        case ENCRYPTION_ON:
            return true;
        case ENCRYPTION_OFF:
            return false;
        default:
            throw new AssertionError(encryption);
        }
    }

    /**
     * ON gives true and OFF gives false; any other constant throws AssertionError.
     */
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
