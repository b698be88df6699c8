package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Argument class the additional TPP.
 * 
 *
 */
public class AdditionalTPPManual {

    /**
     * Shared settings are created once in the constructor and never replaced. Every common
     * accessor below delegates to this object, so none of them meets null.
     */
    private AdditionalTPPCommonInformation _common;

    /**
     * Free-form group name, stored as given. Null means not set.
     */
    private String _frConsist;

    /**
     * Disks to add to RAID groups, with their CM information, kept in call order.
     */
    private List<DiskAddToRaid> _diskListToRAID;

    /**
     * Initialize each member.
     */
    public AdditionalTPPManual() {
        super();
        _common = new AdditionalTPPCommonInformation();
        // Both members are created here so that the adders and getters never meet null.
        _diskListToRAID = new ArrayList<DiskAddToRaid>();
    }

    /**
     * Set TPP name.
     * 
     * @param name
     *            name of TPP
     */
    public void setName(String name) {
        _common.setName(name);
    }

    /**
     * Get the TPP name.<br>
     * 
     * @return TPP name
     */
    public String getName() {
        return _common.getName();
    }

    /**
     * Set the disk kind of RAID-Group/TPP.
     * 
     * @param Kind
     *            Kind of disk
     */
    public void setDiskKind(TPPDiskKind Kind) {
        _common.setDiskKind(Kind);
    }

    /**
     * Get the disk kind of RAID-Group/TPP.
     * 
     * @return disk kind
     */
    public TPPDiskKind getDiskKind() {
        return _common.getDiskKind();
    }

    /**
     * Set the reliability of RAID-Group/TPP.
     * 
     * @param reliability
     *            reliability
     */
    public void setReliability(TPPReliability reliability) {
        _common.setReliability(reliability);
    }

    /**
     * Get the reliability of RAID-Group/TPP.
     * 
     * @return reliability
     */
    public TPPReliability getReliability() {
        return _common.getReliability();
    }

    /**
     * Set the data encryption setting of RAID-Group/TPP.
     * 
     * @param encryption
     *            data encryption setting
     */
    public void setEncryption(Encryption encryption) {
        _common.setEncryption(encryption);
    }

    /**
     * Get the data encryption setting of RAID-Group/TPP.
     * 
     * @return data encryption setting
     */
    public Encryption getEncryption() {
        return _common.getEncryption();
    }

    /**
     * Set the RAID name to use this TPP.<br>
     * 
     * @param name
     *            RAID name
     */
    public void addRaidName(String name) {

        // Names are appended to the shared list, and duplicates and null are kept.
        _common.addRaidName(name);
    }

    /**
     * Get the RAID name to use this TPP.<br>
     * 
     * @return name list
     */
    public List<String> getRaidNameList() {
        return _common.getRaidNameList();
    }

    /**
     * Set the CM assigned for the RAID group belonging to this TPP.<br>
     * 
     * @param Cm
     *            CM
     */
    public void addAssignedCM(CM Cm) {

        _common.addAssignedCM(Cm);
    }

    /**
     * Get List of CM assigned for the RAID Group.<br>
     * 
     * @return List
     */
    public List<CM> getAssignedCMList() {
        return _common.getAssignedCMList();
    }

    /**
     * Set the stripe depth.
     * 
     * @param stripeDepth
     *            stripe depth
     */
    public void setStripeDepth(PositiveInt stripeDepth) {
        // Stripe depth is held in the shared settings, not in this class.
        _common.setStripeDepth(stripeDepth);
    }

    /**
     * Get the stripe depth.
     * 
     * @return stripe depth
     */
    public PositiveInt getStripeDepth() {
        return _common.getStripeDepth();
    }

    /**
     * Get the user-defined name of the group that performs Fast Recovery within
     * the TPP.
     * 
     * @return group name
     */
    public String getFastRecoveryConsist() {
        return _frConsist;
    }

    /**
     * Set the user-defined name of the group that performs Fast Recovery within
     * the TPP.
     * 
     * @param consist
     *            group name
     */
    public void setFastRecoveryConsist(String consist) {
        _frConsist = consist;
    }

    /**
     * Add the disks added to RAID belonging to specified TPP and its added CM
     * information.
     * 
     * @param diskToRAID
     *            add disks to RAID.
     */
    public void addDiskToRaid(DiskAddToRaid diskToRAID) {
        // Entries are appended with no check for duplicates or null.
        _diskListToRAID.add(diskToRAID);
    }

    /**
     * Get the disks added to RAID belonging to specified TPP and its added CM
     * information.
     * 
     * @return add disks to RAID.
     */
    public List<DiskAddToRaid> getDiskToRaid() {
        // This returns the live list, so changes by a caller alter this argument.
        return _diskListToRAID;
    }

}
