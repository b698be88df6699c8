/*
 * Builds the "show snap-data-pool" command, optionally limited to a list of pool numbers passed to
 * the constructor. The list is kept by reference and read at build time, so later edits to it
 * change the output.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowSnapDataPoolBuilder
        implements CommandBuilder {

    private List<PositiveInt> _sdpNoList;

    public ShowSnapDataPoolBuilder() {
    }

    public ShowSnapDataPoolBuilder(List<PositiveInt> sdpNoList) {
        _sdpNoList = sdpNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("show snap-data-pool");
        // A null or empty list omits -sdp-number, so the command goes out with no pool filter.
        if (_sdpNoList != null && _sdpNoList.size() > 0) {
            cliStringBuilder.appendNumbers("-sdp-number", _sdpNoList);
        }
        return cliStringBuilder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show snap-data-pool";
    }
}
