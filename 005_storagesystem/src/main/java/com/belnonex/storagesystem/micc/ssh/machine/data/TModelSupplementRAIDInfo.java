package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * System device side of various models
 */
public class TModelSupplementRAIDInfo {

    // Supported RAID level
    private int _supportRaidLevel;
    // RAID0 Min pieces
    private int _raid0MinCount;
    // RAID0 Max pieces
    private int _raid0MaxCount;
    // RAID1 Min pieces
    private int _raid1MinCount;
    // RAID1 Max pieces
    private int _raid1MaxCount;
    // RAID10 Min pieces
    private int _raid10MinCount;
    // RAID10 Max pieces
    private int _raid10MaxCount;
    // RAID5 Min pieces
    private int _raid5MinCount;
    // RAID5 Max pieces
    private int _raid5MaxCount;
    // RAID50 Min pieces
    private int _raid50MinCount;
    // RAID50 Max pieces
    private int _raid50MaxCount;
    // RAID6 Min pieces
    private int _raid6MinCount;
    // RAID6 Max pieces
    private int _raid6MaxCount;

    /**
     * Get Supported RAID level 
     * @return Supported RAID level
     */
    public int getSupportRaidLevel() {
        // The level is held as a raw int. It is not checked against the min and max counts that
        // follow.
        return this._supportRaidLevel;
    }

    /**
     * Set Supported RAID level 
     * @param supportRaidLevel
     *             Supported RAID level
     */
    public void setSupportRaidLevel(int supportRaidLevel) {
        // Stored as given. Changing the level does not reset or adjust any RAID count.
        this._supportRaidLevel = supportRaidLevel;
    }

    /**
     * Get the Min of system device RAID 0
     * @return the value of Min of system device RAID 0
     */

    public int getRaid0MinCount() {
        // Each RAID level has its own min and max field. Nothing keeps the min at or below the
        // max, so min 5 and max 3 would be stored unchanged.
        return this._raid0MinCount;
    }

    /**
     * Set the Min of system device RAID 0
     * @param raid0MinCount
     *            the Min of system device RAID 0
     */
    public void setRaid0MinCount(int raid0MinCount) {
        // Setting the min leaves the matching max alone. Callers updating a pair must call both
        // setters.
        this._raid0MinCount = raid0MinCount;
    }

    /**
     * Get the Max of system device RAID 0
     * @return the value of Max of system device RAID 0
     */
    public int getRaid0MaxCount() {
        return this._raid0MaxCount;
    }

    /**
     * Set the Max of system device RAID 0
     * @param raid0MaxCount
     *            the Max of system device RAID 0
     */
    public void setRaid0MaxCount(int raid0MaxCount) {
        // No lower bound is enforced, so 0 or a negative max is kept as given.
        this._raid0MaxCount = raid0MaxCount;
    }

    /**
     * Get the Min of system device RAID 1
     * @return the value of Min of system device RAID 1
     */
    public int getRaid1MinCount() {
        return this._raid1MinCount;
    }

    /**
     * Set the Min of system device RAID 1
     * @param raid1MinCount
     *            the Min of system device RAID 1
     */
    public void setRaid1MinCount(int raid1MinCount) {
        this._raid1MinCount = raid1MinCount;
    }

    /**
     * Get the Max of system device RAID 1
     * @return the value of Max of system device RAID 1
     */

    public int getRaid1MaxCount() {
        return this._raid1MaxCount;
    }

    /**
     * Set the Max of system device RAID 1
     * @param raid1MaxCount
     *             the Max of system device RAID 1
     */
    public void setRaid1MaxCount(int raid1MaxCount) {
        this._raid1MaxCount = raid1MaxCount;
    }

    /**
     * Get the Min of system device RAID 10
     * @return the value of Min of system device RAID 10
     */

    public int getRaid10MinCount() {
        // The RAID 10, 5, 50 and 6 pairs below follow the same rules as RAID 0: independent
        // fields, default 0, and no ordering check.
        return this._raid10MinCount;
    }

    /**
     * Set the Min of system device RAID 10
     * @param raid10MinCount
     *            Min of system device RAID 10
     */
    public void setRaid10MinCount(int raid10MinCount) {
        this._raid10MinCount = raid10MinCount;
    }

    /**
     * Get the Max of system device RAID 10
     * @return the value of Max of system device RAID 10
     */
    public int getRaid10MaxCount() {
        return this._raid10MaxCount;
    }

    /**
     * Set the Max of system device RAID 10
     * @param raid10MaxCount
     *            the Max of system device RAID 10
     */
    public void setRaid10MaxCount(int raid10MaxCount) {
        this._raid10MaxCount = raid10MaxCount;
    }

    /**
     * Get the Min of system device RAID 5
     * @return the value of Min of system device RAID 5
     */
    public int getRaid5MinCount() {
        return this._raid5MinCount;
    }

    /**
     * Set the Min of system device RAID 5
     * @param raid5MinCount
     *            the Min of system device RAID 5
     */

    public void setRaid5MinCount(int raid5MinCount) {
        this._raid5MinCount = raid5MinCount;
    }

    /**
     * Get the Max of system device RAID 5
     * @return the value of Max of system device RAID 5
     */

    public int getRaid5MaxCount() {
        return this._raid5MaxCount;
    }

    /**
     * Set the Max of system device RAID 5
     * @param raid5MaxCount
     *            the Max of system device RAID 5
     */

    public void setRaid5MaxCount(int raid5MaxCount) {
        this._raid5MaxCount = raid5MaxCount;
    }

    /**
     * Get the Min of system device RAID 50
     * @return the value of Min of system device RAID 50
     */
    public int getRaid50MinCount() {
        return this._raid50MinCount;
    }

    /**
     * Set the Min of system device RAID 50
     * @param raid50MinCount
     *            the Min of system device RAID 50
     */
    public void setRaid50MinCount(int raid50MinCount) {
        this._raid50MinCount = raid50MinCount;
    }

    /**
     * Get the Max of system device RAID 50
     * @return the value of Max of system device RAID 50
     */
    public int getRaid50MaxCount() {
        return this._raid50MaxCount;
    }

    /**
     * Set the Max of system device RAID 50
     * @param raid50MaxCount
     */
    public void setRaid50MaxCount(int raid50MaxCount) {
        this._raid50MaxCount = raid50MaxCount;
    }

    /**
     * Get the Min of system device RAID 6
     * @return the value of Min of system device RAID 6
     */

    public int getRaid6MinCount() {
        return this._raid6MinCount;
    }

    /**
     * Set the Min of system device RAID 6
     * @param raid6MinCount
     *             the Min of system device RAID 6
     */
    public void setRaid6MinCount(int raid6MinCount) {
        this._raid6MinCount = raid6MinCount;
    }

    /**
     * Get the Max of system device RAID 6
     * @return the value of Max of system device RAID 6
     */

    public int getRaid6MaxCount() {
        return this._raid6MaxCount;
    }

    /**
     * Set the Max of system device RAID 6
     * @param raid6MaxCount
     *             the Max of system device RAID 6
     */
    public void setRaid6MaxCount(int raid6MaxCount) {
        this._raid6MaxCount = raid6MaxCount;
    }
}
