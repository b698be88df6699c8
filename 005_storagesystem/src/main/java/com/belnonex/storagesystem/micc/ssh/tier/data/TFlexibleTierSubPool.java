/*
 * Holds one Flexible Tier sub-pool's attributes. Its own number, name and status live in an
 * embedded TFlexibleTierSubPoolInfo, while the owning pool's number and name, the disk type, the
 * RAID level and the capacities are direct fields. Sub-pool accessors forward to the embedded
 * object, which the constructor creates; pool accessors use the direct fields, so the two numbers
 * are set and read separately. The int number setters wrap their argument with
 * PositiveInt.valueOf.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * Flexible Tier SubPool
 */
public class TFlexibleTierSubPool
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible SubPool information
    private TFlexibleTierSubPoolInfo _flexibleTierSubPoolInfo;

    // Pool number
    private PositiveInt _poolNo;

    // Pool name
    private String _poolName;

    // Disk type
    private int _diskType;

    // RAID level
    private RaidLevel _raidLevel;

    // RAID level value
    private int _raidLevelValue;

    // Total capacity
    private BigInteger _totalCapacity;

    // Used capacity
    private BigInteger _usedCapacity;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    public TFlexibleTierSubPool() {
        // Built here so the forwarding accessors for sub-pool number, name and status work on a
        // new instance; the number and name inside stay null until set.
        _flexibleTierSubPoolInfo = new TFlexibleTierSubPoolInfo();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public PositiveInt getSubPoolNo() {
        return _flexibleTierSubPoolInfo.getSubPoolNo();
    }

    /**
     * Despite the parameter name, this sets the sub-pool number in the embedded info, not the pool
     * number further down.
     */
    public void setSubPoolNo( int poolNo ) {
        _flexibleTierSubPoolInfo.setSubPoolNo( poolNo );
    }

    public String getSubPoolName() {
        return _flexibleTierSubPoolInfo.getSubPoolName();
    }

    public void setSubPoolName( String poolName ) {
        _flexibleTierSubPoolInfo.setSubPoolName( poolName );
    }

    public PositiveInt getPoolNo() {
        return _poolNo;
    }

    /**
     * The owning pool's number, kept apart from the sub-pool number; it is null until this setter
     * runs.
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

    public int getDiskType() {
        return _diskType;
    }

    public void setDiskType( int diskType ) {
        _diskType = diskType;
    }

    public RaidLevel getRaidLevel() {
        return _raidLevel;
    }

    /**
     * The RaidLevel object and the raw int from setRaidLevelValue are stored independently;
     * setting one leaves the other unchanged.
     */
    public void setRaidLevel( RaidLevel raidLevel ) {
        _raidLevel = raidLevel;
    }

    public int getRaidLevelValue() {
        return _raidLevelValue;
    }

    public void setRaidLevelValue( int raidLevelValue ) {
        _raidLevelValue = raidLevelValue;
    }

    public int getSubPoolStatus() {
        return _flexibleTierSubPoolInfo.getSubPoolStatus();
    }

    public void setSubPoolStatus( int subPoolStatus ) {
        _flexibleTierSubPoolInfo.setSubPoolStatus( subPoolStatus );
    }

    public BigInteger getTotalCapacity() {
        return _totalCapacity;
    }

    public void setTotalCapacity( BigInteger totalCapacity ) {
        _totalCapacity = totalCapacity;
    }

    public BigInteger getUsedCapacity() {
        return _usedCapacity;
    }

    public void setUsedCapacity( BigInteger usedCapacity ) {
        _usedCapacity = usedCapacity;
    }
}
