/*
 * Builds the "set host-affinity" command, naming a port together with affinity group numbers and
 * host numbers from an SHostAffinity.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostAffinity;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * The type Set host affinity builder.
 */
public class SetHostAffinityBuilder implements CommandBuilder {
    private SHostAffinity _hostAffinity;

    public SetHostAffinityBuilder(SHostAffinity hostAffinity) {
        _hostAffinity = hostAffinity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set host-affinity");
        // All three options are appended with no null or empty check, unlike in
        // ReleaseHostAffinityBuilder, so the port and both lists have to be supplied; group and
        // host numbers each go to appendNumbers as plain lists.
        builder.appendPort("-port", _hostAffinity.getPortID());
        builder.appendNumbers("-ag-number", _hostAffinity.getAffinityGroupNoList());
        builder.appendNumbers("-host-number", _hostAffinity.getHostNoList());
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "set host-affinity";
    }
}
