package com.belnonex.storagesystem.evcp.cli;

/**
 * Hold display results of showing quota.
 */
public class ShowNasQuotaData {
    /** Quota number */
    private int _quotaNo;
    /** Volume number */
    private int _volumeNo;
    /** Volume name */
    private String _volumeName;
    /** Share number */
    private int _shareNo;
    /** Type of target. */
    private int _targetType;
    /** Target name. */
    private String _targetName;
    /** Used disk capacity(KB) */
    private long _usedDiskSpace;
    /** Disk capacity upper limit(KB) */
    private long _limitDiskSpace;
    /** Disk capacity warning value(KB) */
    private long _warningDiskSpace;
    /** Number of files */
    private long _numbersOfFiles;
    /** Upper limit for number of files */
    private long _fileLimit;
    /** Warning value for number of files */
    private long _fileWarning;

    /**
     * Acquires the quota number.
     * @return quota number
     */
    public int getQuotaNo() {
        // The parser fills this from the first column, read as hex.
        return _quotaNo;
    }

    /**
     * Sets a quota number.
     * @param quotaNo Quota number
     */
    public void setQuotaNo(int quotaNo) {
        this._quotaNo = quotaNo;
    }

    /**
     * Obtains the volume number.
     * @return volume number
     */
    public int getVolumeNo() {
        // Filled from the second column, read as hex.
        return _volumeNo;
    }

    /**
     * Sets a volume number.
     * @param volumeNo Volume number
     */
    public void setVolumeNo(int volumeNo) {
        this._volumeNo = volumeNo;
    }

    /**
     * Obtains the volume name.
     * @return volume name
     */
    public String getVolumeName() {
        // Holds the third column as the parser's nextString returns it.
        return _volumeName;
    }

    /**
     * Sets a volume name.
     * @param volumeName volume name
     */
    public void setVolumeName(String volumeName) {
        this._volumeName = volumeName;
    }

    /**
     * Obtains the share number.
     * @return share number
     */
    public int getShareNo() {
        // Filled from the last column of the row, even though it is declared after the volume
        // fields, so setter order here does not follow column order.
        return _shareNo;
    }

    /**
     * Sets the share number.
     * @param shareNo share number
     */
    public void setShareNo(int shareNo) {
        this._shareNo = shareNo;
    }

    /**
     * Obtains the used disk capacity.
     * @return (unit: KB)
     */
    public long getUsedDiskSpace() {
        // Kept exactly as parsed. Nothing in this class checks it against the limit or the warning
        // value.
        return _usedDiskSpace;
    }

    /**
     * Sets the used disk capacity.
     * @param usedDiskSpace (unit: KB)
     */
    public void setUsedDiskSpace(long usedDiskSpace) {
        this._usedDiskSpace = usedDiskSpace;
    }

    /**
     * Obtains the disk capacity upper limit.
     * @return (unit: KB)
     */
    public long getLimitDiskSpace() {
        // This class enforces no relation between limit, warning and used capacity.
        return _limitDiskSpace;
    }

    /**
     * Sets the disk capacity upper limit.
     * @param limitDiskSpace (unit: KB)
     */
    public void setLimitDiskSpace(long limitDiskSpace) {
        this._limitDiskSpace = limitDiskSpace;
    }

    /**
     * Obtains the disk capacity warning value.
     * @return (unit: KB)
     */
    public long getWarningDiskSpace() {
        return _warningDiskSpace;
    }

    /**
     * Sets the disk capacity warning value.
     * @param warningDiskSpace (unit: KB)
     */
    public void setWarningDiskSpace(long warningDiskSpace) {
        this._warningDiskSpace = warningDiskSpace;
    }

    /**
     * Obtains the number of files.
     * @return number of files
     */
    public long getNumbersOfFiles() {
        // Counts are held as long, like the capacities, so values beyond the int range still fit.
        return _numbersOfFiles;
    }

    /**
     * Sets the number of files.
     * @param numbersOfFiles number of files
     */
    public void setNumbersOfFiles(long numbersOfFiles) {
        this._numbersOfFiles = numbersOfFiles;
    }

    /**
     * Obtains the upper limit for number of files.
     * @return upper limit for number of files
     */
    public long getFileLimit() {
        // Stored as parsed. It is not compared with the current file count here.
        return _fileLimit;
    }

    /**
     * Sets the upper limit for number of files.
     * @param fileLimit upper limit for number of files
     */
    public void setFileLimit(long fileLimit) {
        this._fileLimit = fileLimit;
    }

    /**
     * Obtains the warning value for number of files.
     * @return warning value for number of files
     */
    public long getFileWarning() {
        return _fileWarning;
    }

    /**
     * Sets the warning value for number of files.
     * @param fileWarning warning value for number of files
     */
    public void setFileWarning(long fileWarning) {
        this._fileWarning = fileWarning;
    }

    /**
     * Acquires the type of target.
     * @return type of target
     */
    public int getTargetType() {
        // Filled from the fourth column, read as hex, and kept as a raw code that this class gives
        // no meaning.
        return _targetType;
    }

    /**
     * Sets the type of target.
     * @param targetType type of target
     */
    public void setTargetType(int targetType) {
        this._targetType = targetType;
    }

    /**
     * Acquires the target name.
     * @return target name
     */
    public String getTargetName() {
        // Fifth column. The parser's sample row with target type 0 leaves this column empty.
        return _targetName;
    }

    /**
     * Sets the target name.
     * @param targetName target name
     */
    public void setTargetName(String targetName) {
        this._targetName = targetName;
    }
}
