/*
 * Holds one Flexible Tier pool's attributes: identity (number, name, status) kept in an embedded
 * TFlexibleTierPoolInfo, and capacity, alarm, threshold and encryption values kept directly. The
 * identity accessors only forward to that embedded object, which the constructor creates, so they
 * can be used on a fresh instance. The int setters for the warning and attention levels wrap their
 * argument with PositiveInt.valueOf, and the getters return the wrapped value.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * Flexible Tier Pool
 */
public class TFlexibleTierPool
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible Pool information
    private TFlexibleTierPoolInfo _flexibleTierPoolInfo;

    // Total capacity
    private BigInteger _totalCapacity;

    // Used capacity
    private BigInteger _usedCapacity;

    // Alarm status
    private int _alarmStatus;

    // Warning level
    private PositiveInt _warningLevel;

    // Attention level
    private PositiveInt _attentionLevel;

    // Encryption
    private int _encryption;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    public TFlexibleTierPool() {
        // Created here so the forwarding accessors below never meet a null info object; the number
        // and name inside it stay null until set.
        _flexibleTierPoolInfo = new TFlexibleTierPoolInfo();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public PositiveInt getPoolNo() {
        // Returns null until setPoolNo has been called, since the embedded info starts without a
        // number.
        return _flexibleTierPoolInfo.getPoolNo();
    }

    public void setPoolNo( int poolNo ) {
        _flexibleTierPoolInfo.setPoolNo( poolNo );
    }

    public String getPoolName() {
        return _flexibleTierPoolInfo.getPoolName();
    }

    public void setPoolName( String poolName ) {
        _flexibleTierPoolInfo.setPoolName( poolName );
    }

    public int getPoolStatus() {
        return _flexibleTierPoolInfo.getPoolStatus();
    }

    public void setPoolStatus( int poolStatus ) {
        _flexibleTierPoolInfo.setPoolStatus( poolStatus );
    }

    /**
     * Both capacities are null until their setters run; no default is assigned, and nothing here
     * relates used capacity to total capacity.
     */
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

    public int getAlarmStatus() {
        return _alarmStatus;
    }

    public void setAlarmStatus( int alarmStatus ) {
        _alarmStatus = alarmStatus;
    }

    /**
     * Null until setWarningLevel runs; the int given there is stored wrapped, not raw, and the
     * attention level works the same way.
     */
    public PositiveInt getWarningLevel() {
        return _warningLevel;
    }

    public void setWarningLevel( int warningLevel ) {
        _warningLevel = PositiveInt.valueOf( warningLevel );
    }

    public PositiveInt getAttentionLevel() {
        return _attentionLevel;
    }

    public void setAttentionLevel( int attentionLevel ) {
        _attentionLevel = PositiveInt.valueOf( attentionLevel );
    }

    public int getEncryption() {
        return _encryption;
    }

    public void setEncryption( int encryption ) {
        _encryption = encryption;
    }
}
