package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * Disk Supplement Information.
 *
 */
public class DiskSupplementInformation {
    
    /** Disk Type */
    private int _diskType;
    
    /** Capacity */
    private String _capacity;
    
    /** LBA count */
    private BigInteger _lbaCount;

    /**
     * constructor
     */
    public DiskSupplementInformation() {
        // Fields start non-null: type 0, an empty capacity string and BigInteger.ZERO for the LBA
        // count. Callers can read them without null checks until a setter stores null.
        _diskType = 0;
        _capacity = "";
        _lbaCount = BigInteger.ZERO;

    }

    /**
     * @return the diskType
     */
    public int getDiskType() {
        return _diskType;
    }

    /**
     * @param diskType Set diskType
     */
    public void setDiskType(int diskType) {
        this._diskType = diskType;
    }

    /**
     * @return the capacity
     */
    public String getCapacity() {
        // Capacity is kept as a String, separate from the numeric LBA count; nothing here keeps
        // the two consistent.
        return _capacity;
    }

    /**
     * @param capacity Set capacity
     */
    public void setCapacity(String capacity) {
        this._capacity = capacity;
    }

    /**
     * @return the lbaCount
     */
    public BigInteger getLbaCount() {
        return _lbaCount;
    }

    /**
     * @param lbaCount Set lbaCount
     */
    public void setLbaCount(BigInteger lbaCount) {
        this._lbaCount = lbaCount;
    }

    @Override
    public String toString() {

        // DiskSupplementInfo
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("DiskType", this._diskType);
        sb.append("Capacity", this._capacity);
        sb.append("LbaCount", this._lbaCount);
        sb.appendEnd();
        return sb.toString();
    }
    
}
