/*
 * Builds the CLI text for the "set rec-path-port-link" command from a link detail record, reading
 * its link number and its source and destination port IDs each time buildCommand runs. The record
 * is held by reference, so changes to it after construction show up in the next built command.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfoDetail;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetRecPathPortLinkBuilder
        implements CommandBuilder {
    private SRECLinkInfoDetail _recPathLinkPortInfo;

    public SetRecPathPortLinkBuilder(SRECLinkInfoDetail recPathLinkPortInfo) {
        _recPathLinkPortInfo = recPathLinkPortInfo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("set rec-path-port-link");
        cliStringBuilder.appendNumber("-link-no", _recPathLinkPortInfo.getLinkNo());
        // Source port is passed before destination port, both under the single -port option.
        cliStringBuilder.appendPorts("-port",
                                     _recPathLinkPortInfo.getSrcPortId(),
                                     _recPathLinkPortInfo.getDestPortId());
        return cliStringBuilder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set rec-path-port-link";
    }
}
