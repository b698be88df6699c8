package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * DE side of various models
 */
public class TModelSupplementDEInfo {
    // DE disk count
    private int _deDiskCount;
    // DE PSU count
    private int _dePsuCount;
    // DE IOM count
    private int _deIomCount;

    /**
     * Get the DE disk count 
     * @return the value of DE disk count
     */
    public int getDeDiskCount() {
        // The three DE counts are independent ints that default to 0. Setters store any value,
        // including negatives, without a check.
        return this._deDiskCount;
    }
    /**
     * Set the DE disk count
     * @param deDiskCount
     */
    public void setDeDiskCount(int deDiskCount) {
        // Nothing ties this count to the PSU or IOM counts.
        this._deDiskCount = deDiskCount;
    }
    /**
     * Get the DE PSU count
     * @return the value of DE PSU count
     */
    public int getDePsuCount() {
        return this._dePsuCount;
    }
    
    /**
     * Set the DE PSU count
     * @param dePsuCount
     */
    public void setDePsuCount(int dePsuCount) {
        this._dePsuCount = dePsuCount;
    }
    /**
     * Get the DE IOM count
     * @return the value of DE IOM count
     */
    
    public int getDeIomCount() {
        return this._deIomCount;
    }
    /**
     * Set the DE IOM count
     * @param deIomCount
     */
    
    public void setDeIomCount(int deIomCount) {
        this._deIomCount = deIomCount;
    }

}
