package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;

import java.util.List;

/**
 * The class to store expansion TPP(Auto) information.
 */

public class ExpansionTPPAuto
{

    /**
     * Pool number, RAID names and assigned CMs live in this shared holder, created once per
     * instance and never replaced. Only the fields below are specific to the auto form.
     */
    private ExpansionTPPCommonInformation _common    = new ExpansionTPPCommonInformation();
    /**
     * RAID count, size type and capacity are null until set. Nothing compares the count with the
     * number of RAID names added.
     */
    private PositiveInt                   _raidCnt;
    private DiskSize                      _sizeType;
    private Size                          _capacity;


    /**
     * Set Pool No.
     *
     * @param value  Pool No
     */
    public void setPoolNo(PositiveInt value)
    {
        this._common.setPoolNo(value);
    }


    /**
     * Get Pool No.
     *
     * @return Pool No.
     */
    public PositiveInt getPoolNo()
    {
        return this._common.getPoolNo();
    }


    /**
     * Add RAID Name.
     * 
     * @param value RAID Name
     */
    public void addRaidName(String value)
    {
        this._common.addRaidName(value);
    }

    /**
     * Get ArrayList for RAID Name 
     *
     * 
     * @return value ArrayList of RAID Name
     */
    public List<String> getRaidNameList()
    {
        // Returns the live internal list of the shared holder, so changes through it alter this
        // object.
        return this._common.getRaidNameList();
    }

    /**
     * Add Assigned CM No.
     * 
     * @param value CM No
     */
    public void addAssignedCM(CM value)
    {
        this._common.addAssignedCM(value);
    }

    /**
     * Get ArrayList for CM No
     *
     * 
     * @return value ArrayList of CM No
     */
    public List<CM> getAssignedCMList()
    {
        return this._common.getAssignedCMList();
    }


    /**
     * Set RAID Count.
     *
     * @param value  RAID Count
     */
    public void setRaidCount(PositiveInt value)
    {
        this._raidCnt = value;
    }

    /**
     * Get RAID Count.
     *
     * @return value RAID Count
     */
    public PositiveInt getRaidCount()
    {
        return this._raidCnt;
    }

    /**
     * Set Disk Size Type.
     *
     * @param value Disk Size Type
     */
    public void setDiskSizeType(DiskSize value)
    {
        this._sizeType = value;
    }

    /**
     * Get Disk Size Type.
     *
     * @return value Disk Size Type
     */
    public DiskSize getDiskSizeType()
    {
        return this._sizeType;
    }

    /**
     * Set Capacity.
     *
     * @param value Capacity
     */
    public void setCapacity(Size value)
    {
        this._capacity = value;
    }

    /**
     * Get Capacity.
     *
     * @return value Capacity
     */
    public Size getCapacity()
    {
        return this._capacity;
    }

}
