/*
 * Builds the set thin-pro-pool command that changes settings of one existing pool described by an
 * STPPInfo. The pool number is always sent. Name, warning, caution and deduplication are each
 * added only when non-null. A force flag is added only when deduplication is being turned off.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.STPPInfo;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetThinProPoolBuilder implements CommandBuilder {

    private STPPInfo _tppInfo;

    public SetThinProPoolBuilder(STPPInfo tppInfo) {
        _tppInfo = tppInfo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append(getCommandName());

        // pool number
        csb.appendNumber("-pool-number", _tppInfo.getNo());

        // pool name
        String name = _tppInfo.getPoolName();
        if (name != null) {
            csb.appendName("-name", name);
        }

        // warning value
        PositiveInt warning = _tppInfo.getWarning();
        if (warning != null) {
            csb.append("-warning", String.valueOf(warning));
        }

        // caution value
        PositiveInt caution = _tppInfo.getCaution();
        if (caution != null) {
            // The caution value is sent under the -attention option.
            csb.append("-attention", String.valueOf(caution));
        }

        // deduplication
        OnOffEnum dedup = _tppInfo.getDedup();
        if (dedup != null) {
            csb.appendEnable("-dedup", dedup);
        }

        // disable-dedup-forced
        if (OnOffEnum.isOff(dedup) && _tppInfo.isDisableDedupForced()) {
            csb.append(" -force");
        }

        return csb.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set thin-pro-pool";
    }

}
