/*
 * Builds the CLI text that locks, unlocks or force-unlocks a client on one module. The module id
 * is written as hex, and the mode enum becomes its CLI keyword.
 */
package com.belnonex.storagesystem.micc.ssh.machine.builder;

import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetClientLockBuilder implements CommandBuilder {
    
    public enum LockMode {
        LOCK, UNLOCK, FORCED_UNLOCK
    }
    
    private ModuleId _moduleId;
    private LockMode _lockMode;
    
    public SetClientLockBuilder(ModuleId moduleId, LockMode lockMode) {
        _moduleId = moduleId;
        _lockMode = lockMode;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder s = new CLIStringBuilder();
        s.append("set client-lock");
        // %02x writes at least two lowercase hex digits, padded with zeros: a module value of 3
        // gives "03", 171 gives "ab", and 256 gives "100".
        s.append("-module-id", String.format("%02x", _moduleId.value()));
        s.append("-mode", toLockMode(_lockMode));
        return s.toString();
    }

    private String toLockMode(LockMode lock) {
        // A null lock mode makes this switch throw NullPointerException; the default branch
        // catches any enum value not listed.
        switch (lock) {
        case LOCK: return "lock";
        case UNLOCK: return "unlock";
        case FORCED_UNLOCK: return "forced-unlock";
        default:
            throw new AssertionError(lock);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set client-lock";
    }
}
