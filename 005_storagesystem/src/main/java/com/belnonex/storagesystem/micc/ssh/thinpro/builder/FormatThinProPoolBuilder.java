/*
 * Builds the format thin-pro-pool command for a list of pools, choosing between the all and
 * unformatted modes.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class FormatThinProPoolBuilder implements CommandBuilder {

    private List<PositiveInt> _tppNoList;

    /**
     * True selects -mode all, and false selects -mode unformatted.
     */
    private boolean _mode;

    public FormatThinProPoolBuilder(List<PositiveInt> tppNoList, boolean mode) {
        _tppNoList = tppNoList;
        _mode = mode;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append("format thin-pro-pool");
        // Pool numbers use the same appendNumbersByRange call as the delete and detail show
        // builders.
        csb.appendNumbersByRange("-pool-number", _tppNoList);
        csb.append("-mode", toMode(_mode));
        return csb.toString();
    }

    private String toMode(boolean all) {
        return all ? "all" : "unformatted";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "format thin-pro-pool";
    }

}
