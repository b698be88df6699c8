package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.FRMode;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;

import java.util.List;

/**
 *
 * Argument class the additional TPP.
 *
 */
public class AdditionalTPPAuto {

    /**
     * Name, disk kind, reliability, encryption, RAID names and CMs live in this shared object. It
     * is created in the constructor and never replaced, so the delegating accessors never see
     * null. Its stripe depth has no accessor in this class.
     */
    private AdditionalTPPCommonInformation _common;

    /* Raid count */
    private PositiveInt _raidCnt;
    /* Disk size type */
    private DiskSize _sizeType;
    /* Capacity */
    private Size _capacity;
    /* fast recovery mode */
    private FRMode _fastRecoveryMode;

    /**
     * Initialize each member.
     */
    public AdditionalTPPAuto() {
        super();
        // This must be created before any delegate runs, because every shared accessor calls it
        // directly.
        _common = new AdditionalTPPCommonInformation();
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
     *            reliability of RAID-Group/TPP
     */
    public void setReliability(TPPReliability reliability) {
        _common.setReliability(reliability);
    }

    /**
     * Ge the reliability of RAID-Group/TPP.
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
        // The value is stored as given. The shared object does no null handling and no ON/OFF
        // mapping, unlike the volume argument classes.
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
        // Each call appends in order, and duplicate or null names are kept.
        _common.addRaidName(name);
    }

    /**
     * Get the RAID name to use this TPP.<br>
     * 
     * @return name list
     */
    public List<String> getRaidNameList() {
        // This is the shared object's own list, not a copy. Changes made by the caller alter this
        // argument.
        return _common.getRaidNameList();
    }

    /**
     * Set the CM assigned for the RAID group belonging to this TPP.<br>
     * 
     * @param Cm
     *            CM
     */
    public void addAssignedCM(CM Cm) {
        // Each call appends in order with no duplicate check.
        _common.addAssignedCM(Cm);
    }

    /**
     * Get the List of CM assigned for the RAID Group.<br>
     * 
     * @return List
     */
    public List<CM> getAssignedCMList() {
        return _common.getAssignedCMList();
    }

    /**
     * Set the RAID group count which comprise TPP.<br>
     * 
     * @param raidCnt
     *            RAID group count
     */
    public void setRaidCount(PositiveInt raidCnt) {
        // The count is kept apart from the RAID name list, and nothing checks that it matches the
        // list size.
        _raidCnt = raidCnt;
    }

    /**
     * Get the RAID group count which comprise TPP.<br>
     *
     * @return RAID group count
     */
    public PositiveInt getRaidCount() {
        return _raidCnt;
    }

    /**
     * Set the disk size type.
     * 
     * @param diskSize
     *            disk size type
     */
    public void setDiskSizeType(DiskSize diskSize) {
        _sizeType = diskSize;
    }

    /**
     * Get the disk size type.
     * 
     * @return disk size type
     */
    public DiskSize getDiskSizeType() {
        return _sizeType;
    }

    /**
     * Set the total capacity of the TPP. <br>
     * 
     * @param capacity
     *            Capacity of TPP
     */
    public void setCapacity(Size capacity) {
        // Capacity and disk size type are stored independently, with no consistency check.
        _capacity = capacity;
    }

    /**
     * Get the total capacity of the TPP. <br>
     * 
     * @return Capacity of TPP
     */
    public Size getCapacity() {
        return _capacity;
    }

    /**
     * Get fast recovery mode.
     * 
     * @return Fast recovery mode.
     */
    public FRMode getFastRecoveryMode() {
        return _fastRecoveryMode;
    }

    /**
     * Set fast recovery mode.
     * 
     * @param fastRecoveryMode
     *            Fast recovery mode.
     */
    public void setFastRecoveryMode(FRMode fastRecoveryMode) {
        _fastRecoveryMode = fastRecoveryMode;
    }
}
