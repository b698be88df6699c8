package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * The class used to store the response data of "show-flexible-tier-sub-pools-detail".
 */
public class TTierRaidGroup
{
    /** RAID group number. */
    private PositiveInt _raidGroupNo;
    /** RAID group name. **/
    private String _raidGroupName;
    /** RAID level in {@code RaidLevel} instance. */
    private RaidLevel _raidLevel;
    /** RAID level in integer format. */
    private int _raidLevelValue;
    /** Managed CM number of RAID group; Default CM of RAID */
    private CM _assignedCM;
    /** RAID group status.*/
    private int _raidStatus;
    /** Disk number of fast recovery disk. */
    private int _frDiskItemId = 0xffff;
    /** Status of fast recovery. */
    private int _frStatus = 0xff;
    /**
     * These three counts have no sentinel value, so they stay 0 when the response line ends before
     * their columns; a missing count cannot be told apart from a reported zero.
     */
    private int _fastRecoveryUnitCount;
    private int _fastRecoveryHSCount;
    private int _raidGroupDiskCount; 

    /**
     * Get RAID group number.
     * @return RAID group number
     */
    public PositiveInt getRaidGroupNo()
    {
        // Null until setRaidGroupNo is called.
        return _raidGroupNo;
    }

    /**
     * Set RAID group number.
     * @param raidGroupNo RAID group number
     */
    public void setRaidGroupNo(int raidGroupNo)
    {
        // Stored as a PositiveInt made by valueOf, so the getter returns that object, not the raw
        // int.
        _raidGroupNo = PositiveInt.valueOf(raidGroupNo);
    }

    /**
     * Get RAID group name.
     * @return RAID group name
     */
    public String getRaidGroupName()
    {
        return _raidGroupName;
    }

    /**
     * Set RAID group name.
     * @param raidGroupName RAID group name
     */
    public void setRaidGroupName(String raidGroupName)
    {
        _raidGroupName = raidGroupName;
    }

    /**
     * Get RAID level in {@code RaidLevel} instance.
     * @return RAID level in {@code RaidLevel} instance.
     */
    public RaidLevel getRaidLevel()
    {
        return _raidLevel;
    }

    /**
     * Set RAID level in {@code RaidLevel} instance.
     * @param level RAID level in {@code RaidLevel} instance.
     */
    public void setRaidLevel(RaidLevel level)
    {
        this._raidLevel = level;
    }

    /**
     * Get RAID level in integer format.
     * @return RAID level in integer format.
     */
    public int getRaidLevelValue()
    {
        return _raidLevelValue;
    }

    /** Set RAID level in integer format.
     * @param raidLevelValue RAID level in integer format.
     */
    public void setRaidLevelValue(int raidLevelValue)
    {
        // Kept apart from _raidLevel; the parsers set both from the same number, and setting one
        // never updates the other.
        this._raidLevelValue = raidLevelValue;
    }

    /**
     * Get managed CM number of RAID group.
     * @return managed CM number of RAID group
     */
    public CM getAssignedCM()
    {
        return _assignedCM;
    }

    /**
     * Set managed CM number of RAID group.
     * @param cm managed CM number of RAID group
     */
    public void setAssignedCM(CM cm)
    {
        this._assignedCM = cm;
    }

    /**
     * Get RAID group status.
     * @return RAID group status
     */
    public int getRaidStatus()
    {
        return _raidStatus;
    }

    /**
     * Set RAID group status.
     * @param raidStatus RAID group status
     */
    public void setRaidStatus(int raidStatus)
    {
        this._raidStatus = raidStatus;
    }

    /**
     * Get disk number of fast recovery disk.
     * @return disk number of fast recovery disk
     */
    public int getFastRecoveryDiskItemID()
    {
        // Returns 0xffff when no disk number was set; check isValidFastRecoveryDisk before
        // treating it as a real disk.
        return _frDiskItemId;
    }

    /**
     * Whether fast recovery disk is assigned to RAID Group.
     * @return Whether fast recovery disk is assigned to RAID Group.
     */
    public boolean isValidFastRecoveryDisk()
    {
        // 0xffff is the field's initial value, so this is false until a setter stores another
        // number; storing 0xffff again makes it false.
        return _frDiskItemId != 0xffff;
    }

    /**
     * Set disk number of fast recovery disk.
     * @param diskItemId disk number of fast recovery disk
     */
    public void setFastRecoveryDiskItemID(int diskItemId)
    {
        this._frDiskItemId = diskItemId;
    }

    /**
     * Get status of fast recovery.
     * @return status of fast recovery
     */
    public int getFastRecoveryStatus()
    {
        // Returns 0xff, the initial value, when the response line had no fast recovery status
        // column.
        return _frStatus;
    }

    /**
     * Set status of fast recovery.
     * @param status status of fast recovery
     */
    public void setFastRecoveryStatus(int status)
    {
        this._frStatus = status;
    }

    /**
     * Get-field of fastRecovery-Unit-Count.
     * @return Get-field of fastRecovery-Unit-Count.
     */
    public int getFastRecoveryUnitCount()
    {
        return _fastRecoveryUnitCount;
    }

    /**
     * Set-field of fastRecovery-Unit-Count.
     * @param unitCount Set-field of fastRecovery-Unit-Count.
     */
    public void setFastRecoveryUnitCount(int unitCount)
    {
        this._fastRecoveryUnitCount = unitCount;
    }

    /**
     * Get-field of fastRecovery-HS-Count.
     * @return Get-field of fastRecovery-HS-Count.
     */
    public int getFastRecoveryHSCount()
    {
        return _fastRecoveryHSCount;
    }

    /**
     * Set-field of fastRecovery-HS-Count.
     * @param hsCount Set-field of fastRecovery-HS-Count.
     */
    public void setFastRecoveryHSCount(int hsCount)
    {
        this._fastRecoveryHSCount = hsCount;
    }

    /**
     * Get-field of raidGroup-Disk-Count.
     * @return Get-field of raidGroup-Disk-Count.
     */
    public int getRAIDGroupDiskCount()
    {
        return _raidGroupDiskCount;
    }

    /**
     * Set-field of raidGroup-Disk-Count.
     * @param diskCount Set-field of raidGroup-Disk-Count.
     */
    public void setRAIDGroupDiskCount(int diskCount)
    {
        this._raidGroupDiskCount = diskCount;
    }
}
