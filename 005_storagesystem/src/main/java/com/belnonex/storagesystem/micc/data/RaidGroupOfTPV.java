/*
 * Holds a RAID group's number, name and allocated capacity as a mutable bean. All three start null
 * and are set as given.
 */
package com.belnonex.storagesystem.micc.data;

import java.math.BigInteger;

/**
 * The class  to express RAID Group information of Thin Pro
 */
public class RaidGroupOfTPV {
    private PositiveInt _no;
    private String _name;
    /**
     * BigInteger keeps large capacities exact. Null until set.
     */
    private BigInteger _allocatedCapacity;
    
    public PositiveInt getNo() {
        return _no;
    }
    
    public void setNo(PositiveInt no) {
        _no = no;
    }
    
    public String getName() {
        return _name;
    }
    
    public void setName(String name) {
        _name = name;
    }
    
    public BigInteger getAllocatedCapacity() {
        return _allocatedCapacity;
    }
    
    public void setAllocatedCapacity(BigInteger allocatedCapacity) {
        _allocatedCapacity = allocatedCapacity;
    }
}
