package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Flexible Tier SubPool Information
 */
public class TFlexibleTierSubPoolInfo
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Number of the Flexible Tier SubPool
    private PositiveInt _subPoolNo;

    // Name of the Flexible Tier SubPool
    private String _subPoolName;

    // Status of the Flexible Tier SubPool
    private int _subPoolStatus;

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public PositiveInt getSubPoolNo() {
        return _subPoolNo;
    }

    /**
     * The number is stored as a PositiveInt made from the int. getSubPoolNo returns null until
     * this is called.
     */
    public void setSubPoolNo( int subPoolNo ) {
        _subPoolNo = PositiveInt.valueOf( subPoolNo );
    }

    public String getSubPoolName() {
        return _subPoolName;
    }

    public void setSubPoolName( String subPoolName ) {
        _subPoolName = subPoolName;
    }

    /**
     * The status reads 0 until set.
     */
    public int getSubPoolStatus() {
        return _subPoolStatus;
    }

    public void setSubPoolStatus( int subPoolStatus ) {
        _subPoolStatus = subPoolStatus;
    }
}
