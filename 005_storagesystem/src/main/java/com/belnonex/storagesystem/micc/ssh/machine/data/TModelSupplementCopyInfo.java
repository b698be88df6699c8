package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
 * Mirror Disk side specifications of various models
 */
public class TModelSupplementCopyInfo {
    // Max size of CopyBitMap
    private int _copyBitMapMaxSize;
    // Max number of copy sessions
    private int _copySessionMaxCount;
    // For MF
    private int _copySessionMaxCountMF;

    // Mirror disk side RAID level
    private int _dbSupportRaidLevel;
    // RAID0 Min pieces
    private int _dbRaid0MinCount;
    // RAID0 Max pieces
    private int _dbRaid0MaxCount;
    // RAID1 Min pieces
    private int _dbRaid1MinCount;
    // RAID1 Max pieces
    private int _dbRaid1MaxCount;
    // RAID10 Min pieces
    private int _dbRaid10MinCount;
    // RAID10 Max pieces
    private int _dbRaid10MaxCount;
    // RAID5 Min pieces
    private int _dbRaid5MinCount;
    // RAID5 Max pieces
    private int _dbRaid5MaxCount;
    // RAID50 Min pieces
    private int _dbRaid50MinCount;
    // RAID50 Max pieces
    private int _dbRaid50MaxCount;
    // RAID6 Min pieces
    private int _dbRaid6MinCount;
    // RAID6 Max pieces
    private int _dbRaid6MaxCount;

    /**
     * Get the value of copyBitMapMaxSize
     * 
     * @return the value of Max size of CopyBitMap
     */
    public int getCopyBitMapMaxSize() {
        // All fields in this class are plain ints that start at 0. Only their setters change them,
        // so a getter on a new instance returns 0 rather than a model limit.
        return this._copyBitMapMaxSize;
    }

    /**
     * Set the value of Copy Bit Map Max Size
     * 
     * @param copyBitMapMaxSize
     *            Copy Bit Map Max Size
     */
    public void setCopyBitMapMaxSize(int copyBitMapMaxSize) {
        // No range check is done here. A zero or negative size is stored as given, and the caller
        // must reject it if it is not allowed.
        this._copyBitMapMaxSize = copyBitMapMaxSize;
    }

    /**
     * Get the value of Copy Session Max Count
     * 
     * @return the value of Copy Session Max Count
     */
    public int getCopySessionMaxCount() {
        // This limit and the MF limit are held in separate fields. Setting one never changes or
        // checks the other.
        return this._copySessionMaxCount;
    }

    /**
     * Set the value of Copy Session Max Count
     * 
     * @param copySessionMaxCount
     *            Copy Session Max Count
     */
    public void setCopySessionMaxCount(int copySessionMaxCount) {
        this._copySessionMaxCount = copySessionMaxCount;
    }

    /**
     * Get the value of Copy Session Max Count (MF)
     * 
     * @return the value of Copy Session Max Count (MF)
     */
    public int getCopySessionMaxCountMF() {
        // Read on its own. A caller that needs both session limits must call both getters.
        return this._copySessionMaxCountMF;
    }

    /**
     * Set the value of Copy Session Max Count (MF)
     * 
     * @param copySessionMaxCountMF
     *            Copy Session Max Count (MF)
     */
    public void setCopySessionMaxCountMF(int copySessionMaxCountMF) {
        this._copySessionMaxCountMF = copySessionMaxCountMF;
    }

    /**
     * Get RAID level Mirror Disk Support
     * 
     * @return RAID level Mirror Disk Support
     */

    public int getDbSupportRaidLevel() {
        // The level is kept as a raw int. This class gives its value no meaning and does not check
        // it against the per-level counts below.
        return this._dbSupportRaidLevel;
    }

    /**
     * Set RAID level Mirror Disk Support
     * 
     * @param dbSupportRaidLevel
     *            RAID level Mirror Disk Support
     */

    public void setDbSupportRaidLevel(int dbSupportRaidLevel) {
        // Stored without validation. Changing the level does not reset or adjust any RAID min or
        // max count.
        this._dbSupportRaidLevel = dbSupportRaidLevel;
    }

    /**
     * Get the Min of Mirror Disk RAID 0
     * 
     * @return the Min of Mirror Disk RAID 0
     */

    public int getDbRaid0MinCount() {
        // Each RAID level has its own min and max pair. Nothing here keeps a min at or below its
        // max, so a pair such as min 4 and max 2 is stored as is.
        return this._dbRaid0MinCount;
    }

    /**
     * Set the Min of Mirror Disk RAID 0
     * 
     * @param dbRaid0MinCount
     *            Min of Mirror Disk RAID 0
     */

    public void setDbRaid0MinCount(int dbRaid0MinCount) {
        // Setting a min does not touch the matching max. A caller changing both must call both
        // setters.
        this._dbRaid0MinCount = dbRaid0MinCount;
    }

    /**
     * Get the Max of Mirror Disk RAID 0
     * 
     * @return the Max of Mirror Disk RAID 0
     */

    public int getDbRaid0MaxCount() {
        return this._dbRaid0MaxCount;
    }

    /**
     * Set the Max of Mirror Disk RAID 0
     * 
     * @param dbRaid0MaxCount
     *            the Max of Mirror Disk RAID 0
     */

    public void setDbRaid0MaxCount(int dbRaid0MaxCount) {
        this._dbRaid0MaxCount = dbRaid0MaxCount;
    }

    /**
     * Get the Min of Mirror Disk RAID 1
     * 
     * @return the Min of Mirror Disk RAID 1
     */

    public int getDbRaid1MinCount() {
        return this._dbRaid1MinCount;
    }

    /**
     * Set the Min of Mirror Disk RAID 1
     * 
     * @param dbRaid1MinCount
     *            Min of Mirror Disk RAID 1
     */

    public void setDbRaid1MinCount(int dbRaid1MinCount) {
        this._dbRaid1MinCount = dbRaid1MinCount;
    }

    /**
     * Get the Max of Mirror Disk RAID 1
     * 
     * @return the Max of Mirror Disk RAID 1
     */

    public int getDbRaid1MaxCount() {
        return this._dbRaid1MaxCount;
    }

    /**
     * Set the Max of Mirror Disk RAID 1
     * 
     * @param dbRaid1MaxCount
     *            the Max of Mirror Disk RAID 1
     */

    public void setDbRaid1MaxCount(int dbRaid1MaxCount) {
        this._dbRaid1MaxCount = dbRaid1MaxCount;
    }

    /**
     * Get the Min of Mirror Disk RAID 10
     * 
     * @return the Min of Mirror Disk RAID 10
     */

    public int getDbRaid10MinCount() {
        // The RAID 10, 5, 50 and 6 pairs below follow the same rules as the RAID 0 pair: separate
        // fields, default 0, and no ordering or range check.
        return this._dbRaid10MinCount;
    }

    /**
     * Set the Min of Mirror Disk RAID 10
     * 
     * @param dbRaid10MinCount
     *            Min of Mirror Disk RAID 10
     */

    public void setDbRaid10MinCount(int dbRaid10MinCount) {
        this._dbRaid10MinCount = dbRaid10MinCount;
    }

    /**
     * Get the Max of Mirror Disk RAID 10
     * 
     * @return the Max of Mirror Disk RAID 10
     */

    public int getDbRaid10MaxCount() {
        return this._dbRaid10MaxCount;
    }

    /**
     * Set the Max of Mirror Disk RAID 10
     * 
     * @param dbRaid10MaxCount
     *            the Max of Mirror Disk RAID 10
     */

    public void setDbRaid10MaxCount(int dbRaid10MaxCount) {
        this._dbRaid10MaxCount = dbRaid10MaxCount;
    }

    /**
     * Get the Min of Mirror Disk RAID 5
     * 
     * @return the Min of Mirror Disk RAID 5
     */

    public int getDbRaid5MinCount() {
        return this._dbRaid5MinCount;
    }

    /**
     * Set the Min of Mirror Disk RAID 5
     * 
     * @param dbRaid5MinCount
     *            Min of Mirror Disk RAID 5
     */

    public void setDbRaid5MinCount(int dbRaid5MinCount) {
        this._dbRaid5MinCount = dbRaid5MinCount;
    }

    /**
     * Get the Max of Mirror Disk RAID 5
     * 
     * @return the Max of Mirror Disk RAID 5
     */

    public int getDbRaid5MaxCount() {
        return this._dbRaid5MaxCount;
    }

    /**
     * Set the Max of Mirror Disk RAID 5
     * 
     * @param dbRaid5MaxCount
     *            the Max of Mirror Disk RAID 5
     */

    public void setDbRaid5MaxCount(int dbRaid5MaxCount) {
        this._dbRaid5MaxCount = dbRaid5MaxCount;
    }

    /**
     * Get the Min of Mirror Disk RAID 50
     * 
     * @return the Min of Mirror Disk RAID 50
     */

    public int getDbRaid50MinCount() {
        return this._dbRaid50MinCount;
    }

    /**
     * Set the Min of Mirror Disk RAID 50
     * 
     * @param dbRaid50MinCount
     *            Min of Mirror Disk RAID 50
     */

    public void setDbRaid50MinCount(int dbRaid50MinCount) {
        this._dbRaid50MinCount = dbRaid50MinCount;
    }

    /**
     * Get the Max of Mirror Disk RAID 50
     * 
     * @return the Max of Mirror Disk RAID 50
     */

    public int getDbRaid50MaxCount() {
        return this._dbRaid50MaxCount;
    }

    /**
     * Set the Max of Mirror Disk RAID 50
     * 
     * @param dbRaid50MaxCount
     *            the Max of Mirror Disk RAID 50
     */

    public void setDbRaid50MaxCount(int dbRaid50MaxCount) {
        this._dbRaid50MaxCount = dbRaid50MaxCount;
    }

    /**
     * Get the Min of Mirror Disk RAID 6
     * 
     * @return the Min of Mirror Disk RAID 6
     */

    public int getDbRaid6MinCount() {
        return this._dbRaid6MinCount;
    }

    /**
     * Set the Min of Mirror Disk RAID 6
     * 
     * @param dbRaid6MinCount
     *            Min of Mirror Disk RAID 6
     */

    public void setDbRaid6MinCount(int dbRaid6MinCount) {
        this._dbRaid6MinCount = dbRaid6MinCount;
    }

    /**
     * Get the Max of Mirror Disk RAID 6
     * 
     * @return the Max of Mirror Disk RAID 6
     */

    public int getDbRaid6MaxCount() {
        return this._dbRaid6MaxCount;
    }

    /**
     * Set the Max of Mirror Disk RAID 6
     * 
     * @param dbRaid6MaxCount
     *            the Max of Mirror Disk RAID 6
     */

    public void setDbRaid6MaxCount(int dbRaid6MaxCount) {
        this._dbRaid6MaxCount = dbRaid6MaxCount;
    }
}
