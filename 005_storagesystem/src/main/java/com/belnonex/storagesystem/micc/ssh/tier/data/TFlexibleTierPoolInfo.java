package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Flexible Tier Pool Information
 */
public class TFlexibleTierPoolInfo
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Number of the Flexible Tier pool
    private PositiveInt _poolNo;

    // Name of the Flexible Tier pool
    private String _poolName;

    // Status of the Flexible Tier pool
    private int _poolStatus;

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public PositiveInt getPoolNo() {
        return _poolNo;
    }

    /**
     * The number is stored as a PositiveInt made from the int. getPoolNo returns null until this
     * is called.
     */
    public void setPoolNo( int poolNo ) {
        _poolNo = PositiveInt.valueOf( poolNo );
    }

    public String getPoolName() {
        return _poolName;
    }

    public void setPoolName( String poolName ) {
        _poolName = poolName;
    }

    /**
     * The status reads 0 until set.
     */
    public int getPoolStatus() {
        return _poolStatus;
    }

    public void setPoolStatus( int poolStatus ) {
        _poolStatus = poolStatus;
    }
}
