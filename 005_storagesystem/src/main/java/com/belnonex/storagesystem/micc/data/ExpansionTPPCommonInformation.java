package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;

import java.util.ArrayList;
import java.util.List;

/**
 * The class to store information common to expansion TPP(Auto) and
 * expansion TPP(Manual).
 */

public class ExpansionTPPCommonInformation
{
    private PositiveInt            _pool;
    /**
     * Created empty, so the getters never return null. add keeps insertion order and accepts
     * duplicates and null.
     */
    private List<String>           _raidNameList       = new ArrayList<String>();
    private List<CM>               _cmList       = new ArrayList<CM>();


    /**
     * Set Pool No.
     *
     * @param value  Pool No
     */
    public void setPoolNo(PositiveInt value)
    {
        this._pool = value;
    }


    /**
     * Get Pool No.
     *
     * @return value Pool No.
     */
    public PositiveInt getPoolNo()
    {
        return this._pool;
    }


    /**
     * Add RAID Name.
     * 
     * @param value RAID Name
     */
    public void addRaidName(String value)
    {
        this._raidNameList.add(value);
    }

    /**
     * Get ArrayList for RAID Name 
     *
     * 
     * @return value ArrayList of RAID Name
     */
    public List<String> getRaidNameList()
    {
        // The list itself is returned, with no copy, so callers can modify this object's contents
        // through it.
        return this._raidNameList;
    }

    /**
     * Add Assigned CM No.
     * 
     * @param value CM No
     */
    public void addAssignedCM(CM value)
    {
        this._cmList.add(value);
    }

    /**
     * Get ArrayList for CM No
     *
     * 
     * @return value ArrayList of CM No
     */
    public List<CM> getAssignedCMList()
    {
        return this._cmList;
    }


}
