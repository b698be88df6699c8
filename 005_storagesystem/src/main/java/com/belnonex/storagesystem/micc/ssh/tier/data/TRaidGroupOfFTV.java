/*
 * Records one RAID group used by a Flexible Tier volume and the capacity it uses, with a check
 * that reports when that used capacity is invalid.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * RaidGroup of Flexible Tier volume detail
 */
public class TRaidGroupOfFTV
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // RAID group number
    private PositiveInt _raidGroupNo;

    // Used capacity
    private BigInteger _usedCapacity;

    //////////////////////////////////////////////////
    // Setter/getter
    //////////////////////////////////////////////////

    public PositiveInt getRaidGroupNo() {
        return _raidGroupNo;
    }
    public void setRaidGroupNo( int raidGroupNo ) {
        _raidGroupNo = PositiveInt.valueOf( raidGroupNo );
    }

    public BigInteger getUsedCapacity() {
        return _usedCapacity;
    }
    public void setUsedCapacity( BigInteger usedCapacity ) {
        _usedCapacity = usedCapacity;
    }

    /**
     * Checking used capacity is invalid
     */
    public boolean isInvalidUsedCapacity() {
        // A null capacity, whether never set or set to null, is reported as invalid too.
        if ( _usedCapacity != null ) {
            // Only an exact match with 0xffffffff counts as invalid: a value of 4294967295 gives
            // true, while 4294967294 or 1024 gives false.
            return _usedCapacity.equals( BigInteger.valueOf( 0xffffffffL ) );
        }
        else {
            return true;
        }
    }
}
