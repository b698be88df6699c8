/*
 * Builds the create thin-pro-pool command in manual RAID group mode, where the pool's disks are
 * listed explicitly. Option order and null handling follow the auto builder, with three
 * differences. Fast recovery is given as a raw -fr-consist string. An optional -assigned-cm and
 * the always-present -disks replace -capacity. No fast recovery mode is sent.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPManual;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateThinProPoolManualBuilder implements CommandBuilder {

    private SAdditionalTPPManual _tpp;

    public CreateThinProPoolManualBuilder(SAdditionalTPPManual tpp) {
        _tpp = tpp;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        csb.append(getCommandName());

        String name = _tpp.getPoolName();
        if (name != null) {
            csb.appendName("-name", name);
        }

        csb.append("-attribute", toAttribute(_tpp.getAttribute()));

        Encryption e = _tpp.getEncryption();
        if (e != null) {
            csb.appendEnable("-encryption", toEncryption(e));
        }

        csb.appendRaidLevel("-level", _tpp.getRaidLevel());

        String frc = _tpp.getFastRecoveryConsist();
        if(frc != null) {
            // The consist string is passed through unchanged, with no checking here.
            csb.append("-fr-consist", frc);
        }

        PositiveInt warning = _tpp.getWarning();
        if (warning != null) {
            csb.append("-warning", String.valueOf(warning));
        }

        PositiveInt attension = _tpp.getAttention();
        if (attension != null) {
            csb.append("-attention", String.valueOf(attension));
        }

        // Manual mode is followed by the explicit disk list rather than a capacity.
        csb.append("-rg-mode", "manual");

        // The disk list is always written; how it is formatted is left to CLIStringBuilder.
        csb.appendDisks("-disks", _tpp.getDiskList());

        CM assignedCM = _tpp.getAssignedCM();
        if (assignedCM != null) {
            // Assigned CM is optional and omitted when null.
            csb.appendAssignedCM("-assigned-cm", assignedCM);
        }

        PositiveInt stripDepth = _tpp.getStripeDepth();
        if (stripDepth != null) {
            // Stripe depth gets a kb suffix, as in the auto builder.
            csb.append("-stripe-depth", String.valueOf(stripDepth) + "kb");
        }

        return csb.toString();
    }

    /**
     * Keyword table kept identical to the auto builder's; a null kind fails with
     * NullPointerException and an unmapped one with AssertionError.
     */
    private String toAttribute(TPPDiskKind kind) {
        switch (kind) {
        case ONLINE:
            return "online";
        case NEARLINE:
            return "nearline";
        case SSD:
            return "ssd";
        case SED_SAS:
            return "sed";
        case NVME_SSD:
            return "nvme-ssd";
        case NVME_SSD_SED:
            return "nvme-ssd-sed";
        default:
            throw new AssertionError(kind);
        }
    }

    private boolean toEncryption(Encryption encryption) {
        if (encryption.equals(Encryption.ON)) {
            return true;
        } else if (encryption.equals(Encryption.OFF)) {
            return false;
        } else {
            throw new AssertionError(encryption);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "create thin-pro-pool";
    }

}
