package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MotorStatus;
import com.belnonex.storagesystem.micc.constants.RaidUsage;

import java.util.ArrayList;
import java.util.List;

/* 
 *  ClassName: EcoModeRaid
 * 
 *  Description: disk raid information
 */
public class EcoModeRaid {

    // RAID group no.
    private PositiveInt _rgNo;
    // RAID group name
    private String _raidName;
    // Usage list
    private List<RaidUsage> _usageList;
    // Eco information
    private EcoInfo _ecoInfo;
    // TPP no.
    private PositiveInt _tppNo;
    // TPP name
    private String _tppName;
    // Whether Eco mode is available
    private boolean _isEcoModeAvailable;
    // Whether the eco schedule is a software schedule
    private boolean _isEcoScheduleSoftware;
    // Whether the eco schedule is "not set"
    private boolean _isEcoScheduleNotSet;
    // Whether it contains SSD
    private boolean _isContainSSD;
    // Whether to belong to a TPP group
    private boolean _isBelongToTPP;

    /**
     * Constructor
     */
    public EcoModeRaid() {
        // Both are created eagerly, so add calls and the eco accessors never find a null holder.
        this._usageList = new ArrayList<RaidUsage>();
        this._ecoInfo = new EcoInfo();
    }
    
    /**
     * Set RG No.
     */
    public void setRaidGroupNo(final PositiveInt val) {
        this._rgNo = val;
    }

    /**
     * Get RG No.
     */
    public PositiveInt getRaidGroupNo() {
        return this._rgNo;
    }
    
    /**
     * Set RG name
     */
    public void setRaidGroupName(final String name) {
        this._raidName = name;
    }

    /**
     * Get RG name
     */
    public String getRaidGroupName() {
        return this._raidName;
    }

    /**
     * Add Raid usage
     * 
     * @param usage
     */
    public void addRaidUsageList(final RaidUsage usage) {
        // Order and duplicates are kept.
        this._usageList.add(usage);
    }

    /**
     * Add Raid usage list
     * 
     * @param usages
     */
    public void addRaidUsageList(final List<RaidUsage> usages) {
        // Elements are copied one by one, so the passed list itself is not kept. A null list
        // throws NullPointerException.
        for (final RaidUsage usage : usages) {
            this._usageList.add(usage);
        }
    }

    /**
     * Get Raid usage list
     * 
     * @return List
     */
    public List<RaidUsage> getRaidUsageList() {
        // This is the internal list, so changes made by the caller alter this object.
        return this._usageList;
    }

    /**
     * Set eco mode.
     */
    public void setEcoMode(final EcoMode ecoMode) {
        // The eco values live only in the owned EcoInfo. This class keeps no copy of its own.
        this._ecoInfo.setEcoMode(ecoMode);
    }

    /**
     * Get eco mode 
     */
    public EcoMode getEcoMode() {
        return this._ecoInfo.getEcoMode();
    }

    /**
     * Set eco schedule No.
     * 
     * @param ecoNo
     */
    public void setEcoNo(final PositiveInt ecoNo) {
        this._ecoInfo.setEcoNo(ecoNo);
    }

    /**
     * Get eco schedule No.
     * 
     * @return PositiveInt
     */
    public PositiveInt getEcoNo() {
        return this._ecoInfo.getEcoNo();
    }

    /**
     * Set eco schedule
     * 
     * @param ecoSchedule
     */
    public void setEcoSchedule(final String ecoSchedule) {
        this._ecoInfo.setEcoSchedule(ecoSchedule);
    }

    /**
     * Get eco schedule
     * 
     * @return String
     */
    public String getEcoSchedule() {
        return this._ecoInfo.getEcoSchedule();
    }

    /**
     * Set control status
     * 
     * @param controlSts
     */
    public void setControlStatus(final DiskControlStatus controlSts) {
        this._ecoInfo.setControlStatus(controlSts);
    }

    /**
     * Get control status
     * 
     * @return DiskControlStatus
     */
    public DiskControlStatus getControlStatus() {
        return this._ecoInfo.getControlStatus();
    }

    /**
     * Set motor status
     * 
     * @param motorSts
     */
    public void setMotorStatus(final MotorStatus motorSts) {
        this._ecoInfo.setMotorStatus(motorSts);
    }

    /**
     * Get motor status
     * 
     * @return MotorStatus
     */
    public MotorStatus getMotorStatus() {
        return this._ecoInfo.getMotorStatus();
    }
    
    /**
     * Set TPP No.
     */
    public void setTPPNo(final PositiveInt val) {
        // The TPP number and name are not tied to _isBelongToTPP. Nothing here keeps them in step.
        this._tppNo = val;
    }

    /**
     * Get TPP No.
     */
    public PositiveInt getTPPNo() {
        return this._tppNo;
    }
    
    /**
     * Set TPP name
     */
    public void setTPPName(final String name) {
        this._tppName = name;
    }

    /**
     * Get TPP name
     */
    public String getTPPName() {
        return this._tppName;
    }

    /**
     * All flags are false until set.
     */
    public boolean isEcoModeAvailable() {
        return _isEcoModeAvailable;
    }

    public void setEcoModeAvailable(final boolean isEcoModeAvailable) {
        this._isEcoModeAvailable = isEcoModeAvailable;
    }

    public boolean isEcoScheduleSoftware() {
        return _isEcoScheduleSoftware;
    }

    public void setEcoScheduleSoftware(final boolean isEcoScheduleSoftware) {
        this._isEcoScheduleSoftware = isEcoScheduleSoftware;
    }

    /**
     * This flag and the software-schedule flag are independent booleans, so both can be true at
     * once.
     */
    public boolean isEcoScheduleNotSet() {
        return _isEcoScheduleNotSet;
    }

    public void setEcoScheduleNotSet(final boolean isEcoScheduleNotSet) {
        this._isEcoScheduleNotSet = isEcoScheduleNotSet;
    }

    public boolean isContainSSD() {
        return _isContainSSD;
    }

    public void setContainSSD(final boolean isContainSSD) {
        this._isContainSSD = isContainSSD;
    }

    public boolean isBelongToTPP() {
        return _isBelongToTPP;
    }

    public void setBelongToTPP(final boolean isBelongToTPP) {
        this._isBelongToTPP = isBelongToTPP;
    }
}
