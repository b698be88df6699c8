package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * TP Pool side of specifications of various models
 */
public class TModelSupplementTPPoolInfo {
    // Max TPP Capacity
    private int _maxTppCapacity;
    // Min TPV Capacity
    private int _minTPVCapacity;
    // Max TPV Capacity
    private int _maxTPVCapacity;
    // TPP Raid Level Support
    private int _tppSupportRaidLevel;
    // TPP RAID0 Min pieces
    private int _tppRaid0MinCount;
    // TPP RAID0 Max pieces
    private int _tppRaid0MaxCount;
    // TPP RAID1 Min pieces
    private int _tppRaid1MinCount;
    // TPP RAID1 Max pieces
    private int _tppRaid1MaxCount;
    // TPP RAID10 Min pieces
    private int _tppRaid10MinCount;
    // TPP RAID10 Max pieces
    private int _tppRaid10MaxCount;
    // TPP RAID5 Min pieces
    private int _tppRaid5MinCount;
    // TPP RAID5 Max pieces
    private int _tppRaid5MaxCount;
    // TPP RAID50 Min pieces
    private int _tppRaid50MinCount;
    // TPP RAID50 Max pieces
    private int _tppRaid50MaxCount;
    // TPP RAID6 Min pieces
    private int _tppRaid6MinCount;
    // TPP RAID6 Max pieces
    private int _tppRaid6MaxCount;

    // The minimum ratio of TPP threshold R
    private int _tppThresholdRMinRatio;
    // The maximum ratio of TPP threshold R
    private int _tppThresholdRMaxRatio;
    // TPP threshold Y min ratio
    private int _tppThresholdYMinRatio;
    // TPP threshold Y max ratio
    private int _tppThresholdYMaxRatio;

    // The minimum ratio of P-VOL ABR threshold
    private int _pvTHresholdMinRatio;
    // The maximum ratio of P-VOL ABR threshold
    private int _pvTHresholdMaxRatio;

    /**
     * Get the value of Max TPP Capacity
     * @return Max TPP Capacity
     */
    public int getMaxTppCapacity() {
        // Capacities are plain ints that default to 0. The unit is not fixed by this class, and no
        // range check is made.
        return this._maxTppCapacity;
    }

    /**
     * Set the value of Max TPP Capacity
     * @param maxTppCapacity
     */
    public void setMaxTppCapacity(int maxTppCapacity) {
        this._maxTppCapacity = maxTppCapacity;
    }

    /**
     * Get the value of Min TPV Capacity
     * @return Min TPV Capacity
     */
    public int getMinTPVCapacity() {
        // The min and max TPV capacities are separate fields. Nothing keeps the min at or below
        // the max.
        return this._minTPVCapacity;
    }

    /**
     * Set the value of Min TPV Capacity
     * @param minTPVCapacity
     *            Min TPV Capacity
     */
    public void setMinTPVCapacity(int minTPVCapacity) {
        // Stored without comparing it to getMaxTPVCapacity or getMaxTppCapacity.
        this._minTPVCapacity = minTPVCapacity;
    }

    /**
     * Get the value of Max TPV Capacity
     * @return the value of Max TPV Capacity
     */
    public int getMaxTPVCapacity() {
        return this._maxTPVCapacity;
    }

    /**
     * Set the value of Max TPV Capacity
     * @param maxTPVCapacity
     *            Max TPV Capacity
     */
    public void setMaxTPVCapacity(int maxTPVCapacity) {
        this._maxTPVCapacity = maxTPVCapacity;
    }

    /**
     * Get the TPP Raid Level Support
     * @return  the TPP Raid Level Support
     */

    public int getTppSupportRaidLevel() {
        // The TPP level is held as a raw int and is not checked against the TPP RAID counts.
        return this._tppSupportRaidLevel;
    }

    /**
     * Set the TPP Raid Level Support
     * @param tppSupportRaidLevel
     */
    public void setTppSupportRaidLevel(int tppSupportRaidLevel) {
        this._tppSupportRaidLevel = tppSupportRaidLevel;
    }

    /**
     * Get the Min of TPP RAID 0
     * @return the value of Min of TPP RAID 0
     */

    public int getTppRaid0MinCount() {
        // Each TPP RAID level has its own min and max pair. As with the other pairs, no ordering
        // or range check is done, so min 4 and max 2 is kept as given.
        return this._tppRaid0MinCount;
    }

    /**
     * Set the Min of TPP RAID 0
     * @param tppRaid0MinCount
     *             the Min of TPP RAID 0
     */
    public void setTppRaid0MinCount(int tppRaid0MinCount) {
        // Setting a min does not touch its max. Callers changing a pair must call both setters.
        this._tppRaid0MinCount = tppRaid0MinCount;
    }

    /**
     * Get the Max of TPP RAID 0
     * @return the value of Max of TPP RAID 0
     */

    public int getTppRaid0MaxCount() {
        return this._tppRaid0MaxCount;
    }

    /**
     * Set the Max of TPP RAID 0
     * @param tppRaid0MaxCount
     *             the Max of TPP RAID 0
     */
    public void setTppRaid0MaxCount(int tppRaid0MaxCount) {
        this._tppRaid0MaxCount = tppRaid0MaxCount;
    }

    /**
     * Get the Min of TPP RAID 1
     * @return the value of Min of TPP RAID 1
     */

    public int getTppRaid1MinCount() {
        return this._tppRaid1MinCount;
    }

    /**
     * Set the Min of TPP RAID 1
     * @param tppRaid1MinCount
     *             the Min of TPP RAID 1
     */
    public void setTppRaid1MinCount(int tppRaid1MinCount) {
        this._tppRaid1MinCount = tppRaid1MinCount;
    }

    /**
     * Get the Max of TPP RAID 1
     * @return the value of Max of TPP RAID 1
     */

    public int getTppRaid1MaxCount() {
        return this._tppRaid1MaxCount;
    }

    /**
     * Set the Max of TPP RAID 1
     * @param tppRaid1MaxCount
     *             the Max of TPP RAID 1
     */
    public void setTppRaid1MaxCount(int tppRaid1MaxCount) {
        this._tppRaid1MaxCount = tppRaid1MaxCount;
    }

    /**
     * Get the Min of TPP RAID 10
     * @return the value of Min of TPP RAID 10
     */
    public int getTppRaid10MinCount() {
        // The RAID 10, 5, 50 and 6 pairs below follow the same rules as the RAID 0 pair.
        return this._tppRaid10MinCount;
    }

    /**
     * Set the Min of TPP RAID 10
     * @param tppRaid10MinCount
     */
    public void setTppRaid10MinCount(int tppRaid10MinCount) {
        this._tppRaid10MinCount = tppRaid10MinCount;
    }

    /**
     * Get the Max of TPP RAID 10
     * @return the value of Max of TPP RAID 10
     */

    public int getTppRaid10MaxCount() {
        return this._tppRaid10MaxCount;
    }

    /**
     * Set the Max of TPP RAID 10
     * @param tppRaid10MaxCount
     *             the Max of TPP RAID 10
     */
    public void setTppRaid10MaxCount(int tppRaid10MaxCount) {
        this._tppRaid10MaxCount = tppRaid10MaxCount;
    }

    /**
     * Get the Min of TPP RAID 5
     * @return the value of Min of TPP RAID 5
     */

    public int getTppRaid5MinCount() {
        return this._tppRaid5MinCount;
    }

    /**
     * Set the Min of TPP RAID 5
     * @param tppRaid5MinCount
     *             the Min of TPP RAID 5
     */
    public void setTppRaid5MinCount(int tppRaid5MinCount) {
        this._tppRaid5MinCount = tppRaid5MinCount;
    }

    /**
     * Get the Max of TPP RAID 5
     * @return the value of Max of TPP RAID 5
     */

    public int getTppRaid5MaxCount() {
        return this._tppRaid5MaxCount;
    }

    /**
     * Set the Max of TPP RAID 5
     * @param tppRaid5MaxCount
     *             the Max of TPP RAID 5
     */
    public void setTppRaid5MaxCount(int tppRaid5MaxCount) {
        this._tppRaid5MaxCount = tppRaid5MaxCount;
    }

    /**
     * Get the Min of TPP RAID 50
     * @return the value of Min of TPP RAID 50
     */

    public int getTppRaid50MinCount() {
        return this._tppRaid50MinCount;
    }

    /**
     * Set the Min of TPP RAID 50
     * @param tppRaid50MinCount
     *             the Min of TPP RAID 50
     */
    public void setTppRaid50MinCount(int tppRaid50MinCount) {
        this._tppRaid50MinCount = tppRaid50MinCount;
    }

    /**
     * Get the Max of TPP RAID 50
     * @return the value of Max of TPP RAID 50
     */
    public int getTppRaid50MaxCount() {
        return this._tppRaid50MaxCount;
    }

    /**
     * Set the Max of TPP RAID 50
     * @param tppRaid50MaxCount
     *             the Max of TPP RAID 50
     */
    public void setTppRaid50MaxCount(int tppRaid50MaxCount) {
        this._tppRaid50MaxCount = tppRaid50MaxCount;
    }

    /**
     * Get the Min of TPP RAID 6
     * @return the value of Min of TPP RAID 6
     */

    public int getTppRaid6MinCount() {
        return this._tppRaid6MinCount;
    }

    /**
     * Set the Min of TPP RAID 6
     * @param tppRaid6MinCount
     *             the Min of TPP RAID 6
     */
    public void setTppRaid6MinCount(int tppRaid6MinCount) {
        this._tppRaid6MinCount = tppRaid6MinCount;
    }

    /**
     * Get the Max of TPP RAID 6
     * @return the value of Max of TPP RAID 6
     */

    public int getTppRaid6MaxCount() {
        return this._tppRaid6MaxCount;
    }

    /**
     * Set the Max of TPP RAID 6
     * @param tppRaid6MaxCount
     *             the Max of TPP RAID 6
     */
    public void setTppRaid6MaxCount(int tppRaid6MaxCount) {
        this._tppRaid6MaxCount = tppRaid6MaxCount;
    }

    /**
     * Get the TPP threshold R min ratio
     * @return the TPP threshold R min ratio
     */

    public int getTppThresholdRMinRatio() {
        // The R and Y thresholds each have a min and a max ratio as separate ints. Nothing checks
        // min at or below max, or a range such as 0 to 100. The scale of a ratio is not fixed
        // here.
        return this._tppThresholdRMinRatio;
    }

    /**
     * Set the TPP threshold R min ratio
     * @param tppThresholdRMinRatio
     *             the TPP threshold R min ratio
     */
    public void setTppThresholdRMinRatio(int tppThresholdRMinRatio) {
        // Stored as given. Setting an R ratio never changes a Y ratio, and the reverse is also
        // true.
        this._tppThresholdRMinRatio = tppThresholdRMinRatio;
    }

    /**
     * Get the TPP threshold R max ratio
     * @return the TPP threshold R max ratio
     */

    public int getTppThresholdRMaxRatio() {
        return this._tppThresholdRMaxRatio;
    }

    /**
     * Set the TPP threshold R max ratio
     * @param tppThresholdRMaxRatio
     *             the TPP threshold R max ratio
     */
    public void setTppThresholdRMaxRatio(int tppThresholdRMaxRatio) {
        this._tppThresholdRMaxRatio = tppThresholdRMaxRatio;
    }

    /**
     * Get the TPP threshold Y  min ratio
     * @return the TPP threshold Y  min ratio
     */
    public int getTppThresholdYMinRatio() {
        // The Y pair is independent of the R pair. No order between the R and Y ratios is enforced
        // here.
        return this._tppThresholdYMinRatio;
    }

    /**
     * Set the TPP threshold Y  min ratio
     * @param tppThresholdYMinRatio
     *             the TPP threshold Y  min ratio
     */
    public void setTppThresholdYMinRatio(int tppThresholdYMinRatio) {
        this._tppThresholdYMinRatio = tppThresholdYMinRatio;
    }

    /**
     * Get the the TPP threshold Y max ratio
     * @return the TPP threshold Y max ratio
     */

    public int getTppThresholdYMaxRatio() {
        return this._tppThresholdYMaxRatio;
    }

    /**
     * Set the TPP threshold Y max ratio
     * @param tppThresholdYMaxRatio
     */
    public void setTppThresholdYMaxRatio(int tppThresholdYMaxRatio) {
        this._tppThresholdYMaxRatio = tppThresholdYMaxRatio;
    }

    /**
     * Get the P-VOL ABR threshold min ratio
     * @return the P-VOL ABR threshold min ratio
     */
    public int getPvTHresholdMinRatio() {
        // The P-VOL ABR pair is kept apart from the TPP thresholds. Its min and max are separate
        // fields with no ordering check.
        return this._pvTHresholdMinRatio;
    }

    /**
     * Set the P-VOL ABR threshold min ratio
     * @param pvTHresholdMinRatio
     *            P-VOL ABR threshold min ratio
     */
    public void setPvTHresholdMinRatio(int pvTHresholdMinRatio) {
        // Stored as given, with no range check.
        this._pvTHresholdMinRatio = pvTHresholdMinRatio;
    }

    /**
     * Get the P-VOL ABR threshold max ratio
     * @return the P-VOL ABR threshold max ratio
     */
    public int getPvTHresholdMaxRatio() {
        return this._pvTHresholdMaxRatio;
    }

    /**
     * Set the P-VOL ABR threshold max ratio
     * @param pvTHresholdMaxRatio
     *            P-VOL ABR threshold max ratio
     */
    public void setPvTHresholdMaxRatio(int pvTHresholdMaxRatio) {
        this._pvTHresholdMaxRatio = pvTHresholdMaxRatio;
    }
}
