/*
 * Builds the fixed show thin-pro-pools command that lists every pool; it takes no options and
 * holds no state.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowThinProPoolBuilder implements CommandBuilder {

    @Override
    public String buildCommand() {
        return "show thin-pro-pools";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show thin-pro-pools";
    }

}
