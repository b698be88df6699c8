package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by the automatic and manual TPP creation arguments.
 */
public class AdditionalTPPCommonInformation {

    /**
     * Scalar settings start null and are stored as given, without any checks.
     */
    private String _tppName;
    private TPPDiskKind _kind;
    private TPPReliability _reliability;
    private Encryption _enc;
    private List<String> _raidNameList;
    private List<CM> _cmList;
    private PositiveInt _stripeDepth;

    /**
     * Initialize each member.
     */
    public AdditionalTPPCommonInformation() {
        super();
        // Both lists are created here and never replaced, so add and get never meet a null list.
        _raidNameList = new ArrayList<String>();
        _cmList = new ArrayList<CM>();
    }

    /**
     * Set TPP name.
     * 
     * @param name
     *            name of TPP
     */
    public void setName(String name) {
        _tppName = name;
    }

    /**
     * Get the TPP name.<br>
     * 
     * @return TPP name
     */
    public String getName() {
        return _tppName;
    }

    /**
     * Set the disk kind of RAID-Group/TPP.
     * 
     * @param Kind
     *            Kind of disk
     */
    public void setDiskKind(TPPDiskKind Kind) {
        _kind = Kind;
    }

    /**
     * Get the disk kind of RAID-Group/TPP.
     * 
     * @return disk kind
     */
    public TPPDiskKind getDiskKind() {
        return _kind;
    }

    /**
     * Set the reliability of RAID-Group/TPP.
     * 
     * @param reliability
     *            reliability of RAID-Group/TPP
     */
    public void setReliability(TPPReliability reliability) {
        _reliability = reliability;
    }

    /**
     * Ge the reliability of RAID-Group/TPP.
     * 
     * @return reliability
     */
    public TPPReliability getReliability() {
        return _reliability;
    }

    /**
     * Set the data encryption setting of RAID-Group/TPP.
     * 
     * @param encryption
     *            data encryption setting
     */
    public void setEncryption(Encryption encryption) {
        _enc = encryption;
    }

    /**
     * Get the data encryption setting of RAID-Group/TPP.
     * 
     * @return data encryption setting
     */
    public Encryption getEncryption() {
        return _enc;
    }

    /**
     * Set the RAID name to use this TPP.<br>
     * 
     * @param name
     *            RAID name
     */
    public void addRaidName(String name) {

        // Names are appended in call order, and duplicates and null entries are kept.
        _raidNameList.add(name);
    }

    /**
     * Get the RAID name to use this TPP.<br>
     * 
     * @return name list
     */
    public List<String> getRaidNameList() {
        // This returns the live list rather than a copy. Changes by a caller alter this object and
        // every argument that delegates to it.
        return _raidNameList;
    }

    /**
     * Set the CM assigned for the RAID group belonging to this TPP.<br>
     * 
     * @param Cm
     *            CM
     */
    public void addAssignedCM(CM Cm) {

        // CMs are appended in call order with no duplicate or null check.
        _cmList.add(Cm);
    }

    /**
     * Get the List of CM assigned for the RAID Group.<br>
     * 
     * @return List
     */
    public List<CM> getAssignedCMList() {
        // This is the live list, so caller changes alter this object.
        return _cmList;
    }

    /**
     * Set the stripe depth.
     * 
     * @param stripeDepth
     *            stripe depth
     */
    public void setStripeDepth(PositiveInt stripeDepth) {
        // The value is stored as given, and null means not set.
        _stripeDepth = stripeDepth;
    }

    /**
     * Get the stripe depth.
     * 
     * @return stripe depth
     */
    public PositiveInt getStripeDepth() {
        return _stripeDepth;
    }
}
