package com.belnonex.storagesystem.micc.nim.disk.data;

import java.math.BigInteger;

/**
 * Unlike the other records here, these fields have no initializers. The BigInteger capacities are
 * null and the ints 0 until set, so set the capacities before doing arithmetic on them.
 */
public class LuAlarmInfo {

    private int _oluNumber;
    private int _alarmInfo;
    private BigInteger _oluCapacity;
    private BigInteger _oluAssignedCapacity;
    private BigInteger _poolUnusedCapacity;
    private int _threshold;

    /**
     * @return the _oluNumber
     */
    public int getOluNumber() {
        return _oluNumber;
    }

    /**
     * @param oluNumber the _oluNumber to set
     */
    public void setOluNumber( int oluNumber ) {
        _oluNumber = oluNumber;
    }

    /**
     * @return the _alarmInfo
     */
    public int getAlarmInfo() {
        return _alarmInfo;
    }

    /**
     * @param alarmInfo the _alarmInfo to set
     */
    public void setAlarmInfo( int alarmInfo ) {
        _alarmInfo = alarmInfo;
    }

    /**
     * @return the _oluCapacity
     */
    public BigInteger getOluCapacity() {
        return _oluCapacity;
    }

    /**
     * @param oluCapacity the _oluCapacity to set
     */
    public void setOluCapacity( BigInteger oluCapacity) {
        _oluCapacity = oluCapacity;
    }

    /**
     * @return the _oluAssignedCapacity
     */
    public BigInteger getOluAssignedCapacity() {
        return _oluAssignedCapacity;
    }

    /**
     * @param oluAssignedCapacity the _oluAssignedCapacity to set
     */
    public void setOluAssignedCapacity( BigInteger oluAssignedCapacity ) {
        _oluAssignedCapacity = oluAssignedCapacity;
    }

    /**
     * @return the _poolUnusedCapacity
     */
    public BigInteger getPoolUnusedCapacity() {
        return _poolUnusedCapacity;
    }

    /**
     * @param poolUnusedCapacity the _poolUnusedCapacity to set
     */
    public void setPoolUnusedCapacity( BigInteger poolUnusedCapacity ) {
        _poolUnusedCapacity = poolUnusedCapacity;
    }

    /**
     * @return the _threshold
     */
    public int getThreshold() {
        return _threshold;
    }

    /**
     * @param threshold the _threshold to set
     */
    public void setThreshold( int threshold ) {
        // Stored as given; no range is enforced here.
        _threshold = threshold;
    }
}
