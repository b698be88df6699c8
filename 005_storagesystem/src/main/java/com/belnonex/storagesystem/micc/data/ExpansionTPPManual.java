package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;

import java.util.ArrayList;
import java.util.List;

/**
 * The class to store expansion TPP(Manual) information.
 */

public class ExpansionTPPManual
{
    /**
     * Pool number, RAID names and CMs go through the shared holder. The disk list exists only in
     * the manual form and also starts empty.
     */
    private ExpansionTPPCommonInformation     _common             = new ExpansionTPPCommonInformation();
    private List<DiskAddToRaid>               _diskListToRAID     = new ArrayList <DiskAddToRaid>();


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
     * @param diskAddToRaid
     *            the entry to add to _diskListToRAID
     */
    public void addDiskToRaid(DiskAddToRaid diskAddToRaid)
    {
        // Appends in call order. Duplicates and null are accepted.
        this._diskListToRAID.add(diskAddToRaid);
    }

    /**
     * @return the _diskListToRAID
     */
    public List<DiskAddToRaid> getDiskToRaid()
    {
        // Returns the live list, so changes through it alter this object.
        return this._diskListToRAID;
    }

}
