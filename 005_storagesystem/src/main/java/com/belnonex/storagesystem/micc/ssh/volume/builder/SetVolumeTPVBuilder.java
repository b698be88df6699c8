/*
 * Builds the set volume command for a thin provisioning volume from an SSettingThinProVolume. The
 * volume number is added unconditionally, and the alias and copy protection only when non-null.
 * Attention is added through appendInteger when non-null, and no-commit mode only when flagged. No
 * encryption option is sent.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingThinProVolume;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * set volume Thin Pro Volume CLI Builder
 *
 */
public class SetVolumeTPVBuilder implements CommandBuilder {
    private SSettingThinProVolume _volume;

    public SetVolumeTPVBuilder(SSettingThinProVolume volume) {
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

        CopyProtection copyProt = _volume.getCopyProtection();
        if (copyProt != null) {
            builder.appendEnable("-copy-protection", toCopyPrptect(copyProt));
        }
        // getAttention is called twice, once for the check and once for the value, so the check
        // protects the append only if both calls return the same value.
        if (_volume.getAttention() != null) {
            builder.appendInteger("-attention", _volume.getAttention());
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
     * ON gives true and OFF gives false; any other constant throws AssertionError, and the caller
     * passes only non-null values.
     */
    private boolean toCopyPrptect(CopyProtection protection) {
        if (protection.equals(CopyProtection.ON)) {
            return true;
        } else if (protection.equals(CopyProtection.OFF)) {
            return false;
        } else {
            throw new AssertionError(protection);
        }

    }

}
