/*
 * Builds the set encryption command. The license state is checked first, and the encryption mode
 * is read only when the license is not off.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.machine.data.SEncryption;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetEncryptionBuilder implements CommandBuilder {
    
    private SEncryption _encryption;
    
    public SetEncryptionBuilder(SEncryption encryption) {
        _encryption = encryption;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder s = new CLIStringBuilder();
        s.append("set encryption");
        // When EncryptionLicense.isOff reports the license off, the output is always "-mode
        // disable" and the stored mode is ignored.
        if (EncryptionLicense.isOff(_encryption.getLicense())) {
            s.append("-mode", "disable");
        } else {
            EncryptionMode mode = _encryption.getEncryptionMode();
            // With the license on and no mode given, the command is sent with no -mode option at
            // all.
            if (mode != null) {
                s.append("-mode", toMode(mode));
            }
        }
        return s.toString();
    }

    private String toMode(EncryptionMode mode) {
        // A mode with no CLI keyword here raises AssertionError rather than producing a command.
        switch (mode) {
        case FUJITSU: return "fujitsu";
        case AES: return "aes";
        default:
            throw new AssertionError(mode);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set encryption";
    }
}
