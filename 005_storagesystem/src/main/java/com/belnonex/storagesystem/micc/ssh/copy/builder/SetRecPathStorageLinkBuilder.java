/*
 * Builds the "set rec-path-storage-link" CLI command from a link info record. The link number, the
 * source and destination storage numbers and the connect mode are always written. Link speed and
 * compression ratio are appended only when set, so a record without them yields a shorter command.
 * toConnectMode maps the connect mode enum to a digit.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfo;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetRecPathStorageLinkBuilder
        implements CommandBuilder {
    private SRECLinkInfo _recPathLinkInfo;

    public SetRecPathStorageLinkBuilder(SRECLinkInfo recPathLinkInfo) {
        _recPathLinkInfo = recPathLinkInfo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("set rec-path-storage-link");
        cliStringBuilder.appendNumber("-link-no", _recPathLinkInfo.getLinkNo());
        cliStringBuilder.appendNumbers("-storage-no",
                                     _recPathLinkInfo.getSrcStorageNo(),
                                     _recPathLinkInfo.getDestStorageNo());
        cliStringBuilder.append("-connect-mode",
                                toConnectMode(_recPathLinkInfo.getConnectMode()));
        // A null line speed leaves the option out entirely rather than sending it empty;
        // compression ratio below follows the same rule.
        if (_recPathLinkInfo.getLineSpeed() != null) {
            cliStringBuilder.appendInteger("-link-speed",
                                           _recPathLinkInfo.getLineSpeed());
        }
        PositiveInt compressionRatio = _recPathLinkInfo.getCompressionRatio();
        if (compressionRatio != null) {
            cliStringBuilder.appendInteger("-compression-ratio", compressionRatio);
        }
        return cliStringBuilder.toString();
    }


    /**
     * SWITCHED maps to "1" and DIRECT to "0". Any other constant added to the enum raises
     * AssertionError, and a null mode throws NullPointerException at the switch.
     */
    private String toConnectMode(RECPathType recPathType) {
        switch (recPathType) {
            case SWITCHED:
                return "1";
            case DIRECT:
                return "0";
            default:
                throw new AssertionError(recPathType);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set rec-path-storage-link";
    }
}
