package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.HashMap;

/**
 *
 * Holds the information of a Thin Pro Pool
 *
 */
public class TPPoolInfo {
    /**
     * Encrypt flag not encryption
     */
    public static final int ENCRYPT_FLAG_NOT_ENCRYPTION = 0x00;

    /**
     * Encrypt flag encryption
     */
    public static final int ENCRYPT_FLAG_ENCRYPTION = 0x01;

    /**
     * Disk kind flag Fibre Channel
     */
    public static final int DISK_KIND_FC = 0x00;

    /**
     * Disk kind flag SATA disk
     */
    public static final int DISK_KIND_SATA = 0x02;

    /**
     * Disk kind flag Self-Encryption Disk
     */
    public static final int DISK_KIND_SED = 0x04;

    /**
     * Pool status flag not available
     */
    public static final int POOL_STS_NOT_AVAILABLE = 0xffff;

    /**
     * Pool status flag Available
     */
    public static final int POOL_STS_AVAILABLE = 0x10;

    /**
     * Pool status flag Exposed
     */
    public static final int POOL_STS_EXPOSED = 0x20;

    /**
     * Pool status flag Partially Readying
     */
    public static final int POOL_STS_PART_READYING = 0x30;

    /**
     * Pool status flag Readying
     */
    public static final int POOL_STS_ALL_READYING = 0x40;

    /**
     * Pool status flag Maintenance
     */
    public static final int POOL_STS_MAINTENANCE = 0x50;

    /**
     * Pool status flag Broken
     */
    public static final int POOL_STS_BROKEN = 0x60;

    /**
     * Pool status flag Data Lost
     */
    public static final int POOL_STS_DATA_LOST = 0x70;

    /**
     * Pool status flag No Disk Path
     */
    public static final int POOL_STS_NO_DISK_PATH = 0x80;

    /**
     * Maps each POOL_STS_* code to its display text for getPoolStatusString. It is filled once in
     * the static block below and only read after that. A status code with no entry here is shown
     * as "Unknown".
     */
    private static HashMap<Integer, String> poolStatusStringMap = new HashMap<Integer, String>();
    static {
        poolStatusStringMap.put(POOL_STS_NOT_AVAILABLE, "Not Available");
        poolStatusStringMap.put(POOL_STS_AVAILABLE, "Available");
        poolStatusStringMap.put(POOL_STS_EXPOSED, "Exposed");
        poolStatusStringMap.put(POOL_STS_PART_READYING, "Partially Readying");
        poolStatusStringMap.put(POOL_STS_ALL_READYING, "Readying");
        poolStatusStringMap.put(POOL_STS_MAINTENANCE, "Maintenance");
        poolStatusStringMap.put(POOL_STS_BROKEN, "Broken");
        poolStatusStringMap.put(POOL_STS_DATA_LOST, "Data Lost");
        poolStatusStringMap.put(POOL_STS_NO_DISK_PATH, "No Disk Path");
    }

    /**
     * All fields start at zero. Pool status 0 has no entry in the status map, so a new object
     * reports "Unknown" and isPoolAvailable() returns false until setPoolStatus is called.
     */
    private int _poolNumber = 0;
    private int _poolStatus = 0;
    private int _purpose = 0;
    private int _raidLevel = 0;
    private int _memDiskCount = 0;
    private int _diskKind = 0;
    /**
     * The LBA counts start at BigInteger.ZERO rather than null, so toString and callers get a
     * number until a setter stores something else.
     */
    private BigInteger _maxPoolLBACount = BigInteger.ZERO;
    private BigInteger _usedPoolLBACount = BigInteger.ZERO;
    /**
     * The name starts as an empty string, not null.
     */
    private String _poolName = "";
    private int _encryptFlag = 0;
    private int _ecoFlag = 0;
    private int _ecoMotor = 0;
    private int _partitionNo = 0;
    private int _thresholdY = 0;
    private int _thresholdR = 0;
    private int _subsysMode14 = 0;
    private int _luCount = 0;

    /**
     * Retrieves the pool number of the Thin Pro Pool
     * @return Pool number
     */
    public int getPoolNumber() {
        return _poolNumber;
    }

    public void setPoolNumber(int poolNumber) {
        _poolNumber = poolNumber;
    }

    /**
     * Retrieves the pool status of the Thin Pro Pool
     * @return Thin Pro pool status
     */
    public int getPoolStatus() {
        return _poolStatus;
    }

    /**
     * Any int is accepted without checking. Codes outside the POOL_STS_* set are stored as given
     * and read back as "Unknown" by getPoolStatusString.
     */
    public void setPoolStatus(int poolStatus) {
        this._poolStatus = poolStatus;
    }

    /**
     * Retrieves whether the thin pro pool is available or not
     * @return true if available, otherwise false
     */
    public boolean isPoolAvailable() {
        // Only an exact POOL_STS_AVAILABLE counts as available. Exposed, the readying states and
        // every other code return false.
        return _poolStatus == POOL_STS_AVAILABLE;
    }

    /**
     * Retrieves the thin pro pool purpose
     * @return Thin Pro pool purpose
     */
    public int getPurpose() {
        return _purpose;
    }

    public void setPurpose(int purpose) {
        _purpose = purpose;
    }

    /**
     * Retrieves the RAID level of the thin pro pool
     * @return Thin Pro pool RAID level
     */
    public int getRaidLevel() {
        return _raidLevel;
    }

    public void setRaidLevel(int raidLevel) {
        _raidLevel = raidLevel;
    }

    /**
     * Retrieves number of member disks included in the thin pro pool
     * @return Member disk count
     */
    public int getMemDiskCount() {
        return _memDiskCount;
    }

    public void setMemDiskCount(int memDiskCount) {
        _memDiskCount = memDiskCount;
    }

    /**
     * Retrieves the disk kind of the thin pro pool
     * @return Disk kind
     */
    public int getDiskKind() {
        return _diskKind;
    }

    public void setDiskKind(int diskKind) {
        _diskKind = diskKind;
    }

    /**
     * Retrieves the maximum of LBA numbers in Thin Pro Pool
     * @return Maximum number of LBA
     */
    public BigInteger getMaxPoolLBACount() {
        return _maxPoolLBACount;
    }

    /**
     * Stores the reference as given with no null check. A null here replaces the ZERO default and
     * reaches getters and toString.
     */
    public void setMaxPoolLBACount(BigInteger maxPoolLBACount) {
        _maxPoolLBACount = maxPoolLBACount;
    }

    /**
     * Retrieves the number of LBAs used by Thin Pro Pool
     * @return Number of LBAs used
     */
    public BigInteger getUsedPoolLBACount() {
        return _usedPoolLBACount;
    }

    /**
     * Stores the reference as given with no null check, the same as the maximum count.
     */
    public void setUsedPoolLBACount(BigInteger usedPoolLBACount) {
        _usedPoolLBACount = usedPoolLBACount;
    }

    /**
     * Retrieves the Thin Pro Pool name
     * @return Thin Pro Pool name
     */
    public String getPoolName() {
        return _poolName;
    }

    public void setPoolName(String poolName) {
        _poolName = poolName;
    }

    /**
     * Retrieves the Encrypt Flag of the Thin Pro Pool
     * @return Encrypt Flag
     * @see ENCRYPT_FLAG_NOT_ENCRYPTION, ENCRYPT_FLAG_ENCRYPTION
     */
    public int getEncryptFlag() {
        return _encryptFlag;
    }

    public void setEncryptFlag(int encryptFlag) {
        _encryptFlag = encryptFlag;
    }

    /**
     * Retrieves the thin pro pool encryption flag
     * @return True if set, otherwise false
     */
    public boolean isEncrypted() {
        // True only for exactly ENCRYPT_FLAG_ENCRYPTION (1). Any other flag value, known or not,
        // reads as not encrypted.
        return _encryptFlag == ENCRYPT_FLAG_ENCRYPTION;
    }

    /**
     * Retrieves the eco flag of the Thin Pro Pool
     * @return Eco flag value
     */
    public int getEcoFlag() {
        return _ecoFlag;
    }

    public void setEcoFlag(int ecoFlag) {
        _ecoFlag = ecoFlag;
    }

    /**
     * Retrieves the eco motor value of the Thin Pro Pool
     * @return EcoMotor value
     */
    public int getEcoMotor() {
        return _ecoMotor;
    }

    public void setEcoMotor(int ecoMotor) {
        _ecoMotor = ecoMotor;
    }

    /**
     * Retrieves the partition number
     * @return partition number
     */
    public int getPartitionNo() {
        return _partitionNo;
    }

    public void setPartitionNo(int partitionNo) {
        _partitionNo = partitionNo;
    }

    /**
     * Retrieves the Y-level of the Thin Pro Pool free capacity threshold value.
     * @return Y-Threshold value of the Thin Pro Pool free capacity
     */
    public int getThresholdY() {
        return _thresholdY;
    }

    public void setThresholdY(int thresholdY) {
        _thresholdY = thresholdY;
    }

    /**
     * Retrieves the R-level of the Thin Pro Pool free capacity threshold value.
     * @return R-Threshold value of the Thin Pro Pool free capacity
     */
    public int getThresholdR() {
        return _thresholdR;
    }

    public void setThresholdR(int thresholdR) {
        _thresholdR = thresholdR;
    }

    /**
     * Retrieves the subsystem mode-14 value for the Thin Pro Pool
     * @return Subsystem mode-14 value
     */
    public int getSubsysMode14() {
        return _subsysMode14;
    }

    public void setSubsysMode14(int subsysMode14) {
        _subsysMode14 = subsysMode14;
    }

    /**
     * Retrieves the number of LUs belonging to a pool
     * @return Number of Lu belonging to a pool
     */
    public int getLuCount() {
        return _luCount;
    }

    public void setLuCount(int luCount) {
        _luCount = luCount;
    }

    /**
     * Retrieves the status of a thin pro pool in string format
     * @return Status of a thin pro pool
     */
    public String getPoolStatusString() {
        // HashMap.get returns null for codes that have no entry, including the default 0. That
        // null case falls through to the "Unknown" text below.
        String result = poolStatusStringMap.get(_poolStatus);
        if (result != null) {
            return result;
        }
        return "Unknown";
    }

    @Override
    public String toString() {
        // Fields are written in declaration order, so reordering these lines changes the text that
        // logs and readers of this output see.
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart(getClass().getSimpleName());
        tb.append("PoolNumber", _poolNumber);
        tb.append("PoolStatus", _poolStatus);
        tb.append("Purpose", _purpose);
        tb.append("RaidLevel", _raidLevel);
        tb.append("MemDiskCount", _memDiskCount);
        tb.append("DiskKind", _diskKind);
        tb.append("MaxPoolLBACount", _maxPoolLBACount);
        tb.append("UsedPoolLBACount", _usedPoolLBACount);
        tb.append("PoolName", _poolName);
        tb.append("EncryptFlag", _encryptFlag);
        tb.append("EcoFlag", _ecoFlag);
        tb.append("EcoMotor", _ecoMotor);
        tb.append("PartitionNo", _partitionNo);
        tb.append("ThresholdY", _thresholdY);
        tb.append("ThresholdR", _thresholdR);
        tb.append("SubsysMode14", _subsysMode14);
        tb.append("LuCount", _luCount);
        tb.appendEnd();
        return tb.toString();
    }
}
