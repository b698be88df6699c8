package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Holds three independent counts, each 0 until set. Setters accept any int without a check.
 */
public class TModelSupplementPowerInfo {
    
    // BCU count
    private int _bcuCount;

    // BTU count
    private int _btuCount;
    
    // SCCB count
    private int _sccbCount;
    
    /**
     * 
     * @return the BCU count
     */
    public int getBcuCount() {
        // Reads the field directly, with no fallback for an unset value.
        return _bcuCount;
    }
    
    /**
     * 
     * @param bcuCount
     */
    public void setBcuCount(int bcuCount) {
        this._bcuCount = bcuCount;
    }

    /**
     * 
     * @return the BTU count
     */
    public int getBtuCount() {
        return _btuCount;
    }
    
    /**
     * 
     * @param btuCount
     */
    public void setBtuCount(int btuCount) {
        this._btuCount = btuCount;
    }

    /**
     * 
     * @return the SCCB count
     */
    public int getSccbCount() {
        return _sccbCount;
    }
    
    /**
     * 
     * @param sccbCount
     */
    public void setSccbCount(int sccbCount) {
        this._sccbCount = sccbCount;
    }
}
