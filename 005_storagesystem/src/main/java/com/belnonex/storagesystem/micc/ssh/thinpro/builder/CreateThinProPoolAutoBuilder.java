/*
 * Builds the create thin-pro-pool CLI command in auto RAID group mode, where the pool size is
 * given as a capacity rather than a disk list. buildCommand reads the SAdditionalTPPAuto held
 * since construction and appends options to a CLIStringBuilder in a fixed order. Name, encryption,
 * fast recovery mode, warning, attention and stripe depth are skipped when null. Attribute, RAID
 * level, rg-mode and capacity are always written. Enum values become CLI keywords through private
 * switch methods that throw AssertionError for any unmapped constant.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.builder;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.FRMode;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SAdditionalTPPAuto;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateThinProPoolAutoBuilder implements CommandBuilder{
    
    private SAdditionalTPPAuto _tpp;
    
    public CreateThinProPoolAutoBuilder(SAdditionalTPPAuto tpp){
        _tpp = tpp;
    }
    
    @Override
    public String buildCommand() {
        CLIStringBuilder csb = new CLIStringBuilder();
        // The command name doubles as the command text, so changing getCommandName changes what is
        // sent.
        csb.append(getCommandName());
        
        String name = _tpp.getPoolName();
        if(name != null){
            csb.appendName("-name", name);
        }
        
        // Attribute is written unconditionally; a null kind fails in the switch with
        // NullPointerException.
        csb.append("-attribute", toAttribute(_tpp.getAttribute()));
        
        Encryption e = _tpp.getEncryption();
        if(e != null){
            csb.appendEnable("-encryption", toEncryption(e));
        }
        
        csb.appendRaidLevel("-level", _tpp.getRaidLevel());
        
        FRMode fr = _tpp.getFastRecoveryMode();
        if(fr != null){
            csb.append("-fr-mode", toFRMode(fr));
        }
        
        PositiveInt warning = _tpp.getWarning();
        if(warning != null){
            csb.append("-warning", String.valueOf(warning));
        }
        
        PositiveInt attension = _tpp.getAttention();
        if(attension != null){
            csb.append("-attention", String.valueOf(attension));
        }
        
        // Auto mode is paired with -capacity below; the manual builder sends -disks instead.
        csb.append("-rg-mode", "auto");
        
        csb.appendSize("-capacity", _tpp.getCapacity());
        
        PositiveInt stripDepth = _tpp.getStripeDepth();
        if(stripDepth != null){
            // Depth gets a kb suffix: a depth whose text form is 128 is sent as -stripe-depth
            // 128kb.
            csb.append("-stripe-depth", String.valueOf(stripDepth) + "kb");
        }
        
        return csb.toString();
    }
    
    /**
     * Maps the disk kind to its CLI attribute keyword; SED_SAS is sent as sed.
     */
    private String toAttribute(TPPDiskKind kind){
        switch (kind){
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
    
    /**
     * Only ON and OFF are accepted; they become true and false for appendEnable.
     */
    private boolean toEncryption(Encryption encryption){
        if (encryption.equals(Encryption.ON)) {
            return true;
        } else if (encryption.equals(Encryption.OFF)) {
            return false;
        } else {
            throw new AssertionError(encryption);
        }
    }
    
    /**
     * PriorFR and LessDisks map to prior-fr and less-disks; any other mode raises AssertionError.
     */
    private String toFRMode (FRMode mode) {
        switch (mode) {
            case PriorFR:
                return "prior-fr";
            case LessDisks:
                return "less-disks";
            default:
                throw new AssertionError(mode);
        }
    }
    
    /**
     * Reports that the command text holds no confidential values.
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "create thin-pro-pool";
    }

}
