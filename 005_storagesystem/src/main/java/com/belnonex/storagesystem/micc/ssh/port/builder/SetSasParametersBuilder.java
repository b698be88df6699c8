/*
 * Builds a set sas-parameters command line from one SSASPort. buildCommand writes the command name
 * and port, then appends host affinity, host response number, reset scope, reserve cancel and
 * transfer rate in that order, each only when its getter returns non-null. Enum values become CLI
 * words through two private mappers that throw AssertionError for unlisted constants. No option
 * carries a password, so hasConfidential always returns false.
 */
package com.belnonex.storagesystem.micc.ssh.port.builder;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.SASTransferRateEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.port.data.SSASPort;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * Description: [set sas-parameters] command builder
 * 
 */
public class SetSasParametersBuilder implements CommandBuilder {

    private SSASPort _sasPort;

    public SetSasParametersBuilder(SSASPort sasPort) {

        _sasPort = sasPort;
    }

    @Override
    public String buildCommand() {

        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set sas-parameters");
        // The port is written unconditionally; a null _sasPort fails here with a
        // NullPointerException.
        builder.appendPort("-port", _sasPort.getPortId());

        Affinity affinityMode = _sasPort.getAffinityMode();
        if(affinityMode != null) {
            builder.appendEnable("-host-affinity", affinityMode.toBoolean());
        }
        PositiveInt hostResponseNo = _sasPort.getHostResponseNo();
        if(hostResponseNo != null) {
            builder.appendNumber("-host-response-number", hostResponseNo);
        }
        ResetScopeEnum resetScope = _sasPort.getResetScope();
        if(resetScope != null) {
            builder.append("-reset-scope", toResetScope(resetScope));
        }
        ChipReset chipReset = _sasPort.getChipReset();
        if(chipReset != null) {
            // The chip reset setting is what drives the -reserve-cancel option, through its
            // toBoolean.
            builder.appendEnable("-reserve-cancel", chipReset.toBoolean());
        }
        SASTransferRateEnum transferRate = _sasPort.getTransferRate();
        if(transferRate != null) {
            builder.append("-rate", toTransferRate(transferRate));
        }

        return builder.toString();
    }

    /**
     * SCOPE_T_L maps to target-lun and SCOPE_I_T_L to initiator-lun, the same words the iSCSI
     * builder uses.
     */
    private String toResetScope(ResetScopeEnum rse) {
        switch (rse) {
            case SCOPE_T_L:
                return "target-lun";
            case SCOPE_I_T_L:
                return "initiator-lun";
            default:
                throw new AssertionError(rse);
        }
    }

    /**
     * SAS rates map to auto, 1.5g, 3g or 6g, e.g. RATE_3G becomes -rate 3g; any other constant
     * throws AssertionError.
     */
    private String toTransferRate(SASTransferRateEnum sastre) {
        switch (sastre) {
            case RATE_AUTO:
                return "auto";
            case RATE_1_5G:
                return "1.5g";
            case RATE_3G:
                return "3g";
            case RATE_6G:
                return "6g";
            default:
                throw new AssertionError(sastre);
        }
    }

    @Override
    public boolean hasConfidential() {

        return false;
    }

    @Override
    public String getCommandName() {

        return "set sas-parameters";
    }

}
