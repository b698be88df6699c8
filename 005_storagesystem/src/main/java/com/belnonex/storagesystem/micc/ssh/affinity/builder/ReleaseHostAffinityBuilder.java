/*
 * Builds the "release host-affinity" command for one port, optionally narrowed to specific host
 * numbers taken from an SReleaseHostAffinity.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseHostAffinity;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * The type Release host affinity builder.
 */
public class ReleaseHostAffinityBuilder implements CommandBuilder {
    private SReleaseHostAffinity _hostAffinity;

    public ReleaseHostAffinityBuilder(SReleaseHostAffinity hostAffinity) {
        _hostAffinity =  hostAffinity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("release host-affinity");
        // The port is always appended; only the host list is optional.
        builder.appendPort("-port", _hostAffinity.getPortID());
        List<PositiveInt> hostList = _hostAffinity.getHostNoList();
        // With a null or empty host list the command names only the port, so no -host-number
        // filter is sent. Example: hosts [1, 2] add -host-number for both, while [] leaves just
        // -port.
        if (hostList != null && hostList.size() > 0) {
            builder.appendNumbers("-host-number", hostList);
        }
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
        return "release host-affinity";
    }
}
